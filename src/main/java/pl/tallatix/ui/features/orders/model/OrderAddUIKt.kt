/*
 * Maps a domain OrderAdd to OrderAddUI and converts its formatted text. orderId and orderSMSCode
 * keep their defaults, null and an empty string.
 */
package pl.tallatix.ui.features.orders.model

import pl.tallatix.domain.features.orders.model.OrderAdd
import pl.tallatix.ui.common.model.toFormattedTextUI

fun OrderAdd.toOrderAddUI(): OrderAddUI {
    // An OrderInfoUI is always built. When orderInfo is null, all three of its fields are null
    // instead of orderInfo itself being null.
    val orderInfoUI = OrderAddUI.OrderInfoUI(
        iconUrl = orderInfo?.iconUrl,
        description = orderInfo?.description,
        text = orderInfo?.text?.toFormattedTextUI()
    )

    return OrderAddUI(
        topBar = topBar,
        header = header,
        description = description.toFormattedTextUI(),
        buttonText = buttonText,
        fromLabel = fromLabel,
        orderInfo = orderInfoUI,
        emailToken = emailToken
    )
}
