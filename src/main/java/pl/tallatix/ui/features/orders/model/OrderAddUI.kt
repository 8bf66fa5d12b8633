/*
 * Holds the text and optional order details for an add-order screen. orderId and orderSMSCode are
 * var with defaults, so they can be set after the object is built.
 */
package pl.tallatix.ui.features.orders.model

import pl.tallatix.ui.common.model.FormattedTextUI

data class OrderAddUI(
    var orderId: Long? = null,
    var orderSMSCode: String? = "",
    val topBar: String,
    val header: String,
    val description: FormattedTextUI,
    val buttonText: String,
    val fromLabel: String?,
    val orderInfo: OrderInfoUI?,
    val emailToken: String?
) {

    data class OrderInfoUI(
        val iconUrl: String?,
        val description: String?,
        val text: FormattedTextUI?,
    )
}
