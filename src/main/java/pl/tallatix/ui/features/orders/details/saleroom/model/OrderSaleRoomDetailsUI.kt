/*
 * Carries a titled block of sale room contact details for an order, pairing each shown value with
 * its own label string.
 */
package pl.tallatix.ui.features.orders.details.saleroom.model

import pl.tallatix.ui.common.model.FormattedTextUI

data class OrderSaleRoomDetailsUI(
    val title: String,
    val info: FormattedTextUI,
    val nameLabel: String,
    val name: String,
    val emailLabel: String,
    val email: String,
    val phoneLabel: String,
    val phone: String,
    val addressLabel: String,
    val address: String,
)
