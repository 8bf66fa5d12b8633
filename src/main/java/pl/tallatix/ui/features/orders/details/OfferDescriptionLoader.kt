/*
 * Loads the offer title, details and descriptions for the view model's order number and builds
 * OrderOfferDescriptionUI from them.
 */
package pl.tallatix.ui.features.orders.details

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.features.orders.details.description.model.OrderOfferDescriptionUI

/**
 * Loads the offer description for the order.
 */
internal class OfferDescriptionLoader(private val viewModel: OrderDetailsViewModel) {
    suspend operator fun invoke(): OrderOfferDescriptionUI {
        // Destructuring goes by position, so title, details and descriptions must keep this order
        // in the use case's result.
        val (title, detailsList, descriptionList) = viewModel.offerDescriptionUseCase.invoke(viewModel.orderNumber)
        // Detail values are copied as they are, with no formatting.
        val details = detailsList.map { detail ->
            OrderOfferDescriptionUI.Detail(
                label = detail.label,
                value = detail.value
            )
        }.toImmutableList()
        // Unlike details, each description value is turned into formatted text; the entry order is
        // kept.
        val description = descriptionList.map { item ->
            OrderOfferDescriptionUI.Description(
                label = item.label,
                value = item.value.toFormattedTextUI()
            )
        }.toImmutableList()
        return OrderOfferDescriptionUI(title, details, description)
    }
}
