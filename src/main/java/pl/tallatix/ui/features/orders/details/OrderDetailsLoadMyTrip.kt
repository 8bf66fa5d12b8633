package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.common.model.toTextWithIconUI
import pl.tallatix.ui.features.orders.details.trip.model.OrderMyTripUI

/**
 * Fetches the trip for the view model's order number and maps it into the trip screen model. The
 * outbound and return legs get the same field-by-field copy into TripDetails, and their summary
 * boxes become text-with-icon UI. Info is the only optional part: a null info stays null, while
 * every other part is converted unconditionally.
 */
internal suspend fun loadMyTrip(
    model: OrderDetailsViewModel
): OrderMyTripUI {
    // Nothing here catches a failure from the use case, so it reaches the caller.
    val trip = model.myTripUseCase.getMyTrip(orderNumber = model.orderNumber)

    return OrderMyTripUI(
        title = trip.title,
        info = trip.info?.toTextWithIconUI(),
        forthTripBox = trip.forthTripBox.toTextWithIconUI(),
        backTripBox = trip.backTripBox.toTextWithIconUI(),
        forthTripDetails = trip.forthTripDetails.let { details ->
            OrderMyTripUI.TripDetails(
                departureDate = details.departureDate,
                departureCity = details.departureCity,
                arrivalDate = details.arrivalDate,
                arrivalCity = details.arrivalCity,
                departureTime = details.departureTime,
                arrivalTime = details.arrivalTime
            )
        },
        backTripDetails = trip.backTripDetails.let { details ->
            OrderMyTripUI.TripDetails(
                departureDate = details.departureDate,
                departureCity = details.departureCity,
                arrivalDate = details.arrivalDate,
                arrivalCity = details.arrivalCity,
                departureTime = details.departureTime,
                arrivalTime = details.arrivalTime
            )
        }
    )
}
