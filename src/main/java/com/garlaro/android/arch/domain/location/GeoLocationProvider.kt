package com.garlaro.android.arch.domain.location

/**
 * Provides ability to check if geo location can be obtained
 * and gets last know location.
 */
interface GeoLocationProvider {

    fun isLocationEnabled() : Boolean
    suspend fun getLocation(timeout : Long, priority : Int) : GeoLocation?


    /**
     * Plain value type; the units of accuracy and timestamp are set by the implementation.
     */
    data class GeoLocation(
        val latitude: Double,
        val longitude: Double,
        val horizontalAccuracy : Float,
        val timestamp : Long
    )
}
