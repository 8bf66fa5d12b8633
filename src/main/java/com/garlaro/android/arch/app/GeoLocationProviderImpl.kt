/*
 * Gives the device's location state and its last known position, taken from the fused location
 * provider and filtered by age and accuracy through toGeoLocation.
 */
package com.garlaro.android.arch.app

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.location.LocationServices
import com.garlaro.android.arch.domain.location.GeoLocationProvider
import com.garlaro.android.arch.domain.log.Logger
import kotlinx.coroutines.tasks.await

class GeoLocationProviderImpl(context: Context, logger: Logger) : GeoLocationProvider {
    private val context: Context = context

    private val logger: Logger = logger

    companion object {
        private const val TAG = "GeoLocationProviderImpl"
    }

    override public fun isLocationEnabled(): Boolean {
        // Asks the system LocationManager whether location is switched on.
        return LocationManagerCompat.isLocationEnabled(context.getSystemService(android.content.Context.LOCATION_SERVICE) as LocationManager)
    }

    override suspend fun getLocation(locationMaxAgeMillis: Long, locationMinAccuracy: Int): GeoLocationProvider.GeoLocation? {
        try {
            // Awaits the cached last location, which may be null; no new fix is requested.
            val location = LocationServices.getFusedLocationProviderClient(context).lastLocation.await()
            return location?.toGeoLocation(locationMaxAgeMillis, locationMinAccuracy)
        } catch (anyError: Exception) {
            logger.logError(TAG, anyError)
            return null
        }
    }
}
