package com.garlaro.android.arch.app

import android.location.Location
import android.os.SystemClock
import com.garlaro.android.arch.domain.location.GeoLocationProvider

// Null when the fix is older than maxAgeMillis or less accurate than minAccuracy.
internal fun Location.toGeoLocation(maxAgeMillis: Long, minAccuracy: Int): GeoLocationProvider.GeoLocation? {
    // Nanoseconds to milliseconds: 5,000,000,000 ns gives 5000 ms.
    val locationTimeAge: Long = (SystemClock.elapsedRealtimeNanos() - this.elapsedRealtimeNanos) / 1000000
    // Accuracy is a radius in metres, so larger is worse; a value equal to either limit still
    // passes.
    return if (locationTimeAge > maxAgeMillis || this.accuracy > minAccuracy) null else GeoLocationProvider.GeoLocation(this.latitude, this.longitude, this.accuracy, this.time)
}
