/*
 * Loads the ahead-of-trip title and descriptions for the view model's order number and builds
 * OrderAheadOfTripUI.
 */
package pl.tallatix.ui.features.orders.details

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.features.orders.details.ahead.model.OrderAheadOfTripUI

/**
 * Loads the "ahead of trip" information for the order.
 */
internal class AheadOfTripLoader(private val viewModel: OrderDetailsViewModel) {
    suspend operator fun invoke(): OrderAheadOfTripUI {
        val (title, descriptionList) = viewModel.aheadOfTripUseCase.invoke(viewModel.orderNumber)
        // Keeps the entry order and copies each label unchanged, while only the value is turned
        // into formatted text; an empty list gives an empty immutable list.
        val detailsList = descriptionList.map { description ->
            OrderAheadOfTripUI.Description(
                label = description.label,
                value = description.value.toFormattedTextUI()
            )
        }.toImmutableList()
        return OrderAheadOfTripUI(title, detailsList)
    }
}
