/*
 * Immutable details of one transport endpoint, where only cityId and customDate are always
 * present.
 */
package pl.tallatix.ui.features.offer.configurator.rooms.model

data class TransportDetailsUI(
    val cityId: Long,
    val airportCode: String?,
    val locationName: String?,
    val airportId: Long?,
    val customDate: String,
    val time: String?,
    val flightOperator: String?,
    val carrierCode: String?,
)
