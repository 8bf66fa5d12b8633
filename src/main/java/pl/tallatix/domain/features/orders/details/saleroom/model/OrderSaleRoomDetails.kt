/*
 * Holds an order's sale-room details as display strings, with each value paired with its own label
 * field, plus formatted info text.
 */
package pl.tallatix.domain.features.orders.details.saleroom.model

import pl.tallatix.domain.common.model.FormattedText

data class OrderSaleRoomDetails(
    val title: String,
    val info: FormattedText,
    val nameLabel: String,
    val name: String,
    val emailLabel: String,
    val email: String,
    val phoneLabel: String,
    val phone: String,
    val addressLabel: String,
    val address: String,
)
