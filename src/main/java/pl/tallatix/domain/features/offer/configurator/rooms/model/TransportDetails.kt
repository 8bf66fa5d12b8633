/*
 * One transport endpoint in which only cityId and customDate are always present, and every other
 * field may be null.
 */
package pl.tallatix.domain.features.offer.configurator.rooms.model

data class TransportDetails(
    val cityId: Long,
    val airportCode: String?,
    val locationName: String?,
    val airportId: Long?,
    val customDate: String,
    val time: String?,
    val flightOperator: String?,
    val carrierCode: String?
)
