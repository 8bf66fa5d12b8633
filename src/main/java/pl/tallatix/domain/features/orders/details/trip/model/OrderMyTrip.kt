/*
 * Carries an order's outbound and return trip: a title, optional info, one box per direction and
 * matching details for each.
 */
package pl.tallatix.domain.features.orders.details.trip.model

import pl.tallatix.domain.common.model.TextWithIcon

data class OrderMyTrip(
    val title: String,
    val info: TextWithIcon?,
    val forthTripBox: TextWithIcon,
    val backTripBox: TextWithIcon,
    val forthTripDetails: TripDetails,
    val backTripDetails: TripDetails,
) {
    /**
     * Holds one direction's departure and arrival, with dates and times kept as separate strings.
     */
    data class TripDetails(
        val departureDate: String,
        val departureCity: String,
        val arrivalDate: String,
        val arrivalCity: String,
        val departureTime: String,
        val arrivalTime: String,
    )
}
