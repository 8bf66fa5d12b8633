/*
 * Carries the add-order screen content, with optional order details and an email token that
 * defaults to null. OrderInfo keeps the generated equals over all three fields, so its
 * hand-written hash stays consistent with equality.
 */
package pl.tallatix.domain.features.orders.model

import pl.tallatix.domain.common.model.FormattedText

data class OrderAdd(
    val topBar: String,
    val header: String,
    val description: FormattedText,
    val buttonText: String,
    val fromLabel: String?,
    val orderInfo: OrderInfo?,
    val emailToken: String? = null
) {
    data class OrderInfo(
        val iconUrl: String?,
        val description: String?,
        val text: FormattedText,
    ) {
        // Hashed and printed in iconUrl, text, description order, unlike the constructor order.
        override fun hashCode(): Int {
            // A null iconUrl or description contributes 0.
            var result = iconUrl?.hashCode() ?: 0
            result = result * 31 + text.hashCode()
            result = result * 31 + (description?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "OrderInfo(iconUrl=$iconUrl, text=$text, description=$description)"
    }
}
