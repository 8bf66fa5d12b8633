/*
 * Loads the accommodation for the view model's order number through its use case and copies every
 * field into OrderAccommodationUI.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.orders.details.accommodation.model.OrderAccommodationUI

/**
 * Loads the accommodation details for the order.
 */
internal class AccommodationLoader(private val viewModel: OrderDetailsViewModel) {
    suspend operator fun invoke(): OrderAccommodationUI {
        // Destructuring goes by position (component1 to component9), so if the result's property
        // order changes, values shift silently between these names.
        val (title, header, roomCode, roomIcon, participantsText, adults, children, adultIcon, childIcon) =
            viewModel.accommodationUseCase.invoke(viewModel.orderNumber)
        return OrderAccommodationUI(
            title = title,
            header = header,
            roomCode = roomCode,
            roomIcon = roomIcon,
            participantsText = participantsText,
            adults = adults,
            children = children,
            adultIcon = adultIcon,
            childIcon = childIcon
        )
    }
}
