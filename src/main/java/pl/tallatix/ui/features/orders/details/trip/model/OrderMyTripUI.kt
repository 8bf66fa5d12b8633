/*
 * Describes an order's trip as display text: a title, optional info, and forth and back boxes with
 * their trip details.
 */
package pl.tallatix.ui.features.orders.details.trip.model

import pl.tallatix.ui.common.model.TextWithIconUI

data class OrderMyTripUI(
    val title: String,
    val info: TextWithIconUI?,
    val forthTripBox: TextWithIconUI,
    val backTripBox: TextWithIconUI,
    val forthTripDetails: TripDetails,
    val backTripDetails: TripDetails,
) {

    data class TripDetails(
        val departureDate: String,
        val departureCity: String,
        val arrivalDate: String,
        val arrivalCity: String,
        val departureTime: String,
        val arrivalTime: String
    ) {
        /**
         * True only when both time strings are non-empty; for example, departureTime "10:00" with
         * arrivalTime "" gives false, while dates and cities are not checked.
         */
        fun hasTimes(): Boolean = departureTime.isNotEmpty() && arrivalTime.isNotEmpty()
    }
}
