/*
 * Holds one extra product sent with a payment-schedule request. Only category, price and currency
 * are required; the other fields default to null.
 */
package pl.tallatix.domain.features.offer.configurator.schedule.model

data class PaymentAdditionalProduct(
    val category: String,
    val price: Float,
    val currency: String,
    val adults: Int? = null,
    val kids: Int? = null,
    val type: String? = null,
    val code: String? = null
)
