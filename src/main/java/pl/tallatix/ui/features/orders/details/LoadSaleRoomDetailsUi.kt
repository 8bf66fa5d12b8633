/*
 * Loads the sale room contact details for the current order and copies them into
 * OrderSaleRoomDetailsUI. Only info is converted, to formatted text; the title, labels and values
 * pass through unchanged.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.features.orders.details.saleroom.model.OrderSaleRoomDetailsUI

internal suspend fun OrderDetailsViewModel.loadSaleRoomDetailsUi(): OrderSaleRoomDetailsUI {
    val details = saleRoomDetailsUseCase.get(orderNumber = orderNumber)
    return OrderSaleRoomDetailsUI(
        title = details.title,
        info = details.info.toFormattedTextUI(),
        nameLabel = details.nameLabel,
        name = details.name,
        emailLabel = details.emailLabel,
        email = details.email,
        phoneLabel = details.phoneLabel,
        phone = details.phone,
        addressLabel = details.addressLabel,
        address = details.address
    )
}
