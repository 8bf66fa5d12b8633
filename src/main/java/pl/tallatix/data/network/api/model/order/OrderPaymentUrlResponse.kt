/*
 * Jackson reads the payment URL string from a response's "data" object into this class.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty

data class OrderPaymentUrlResponse(
    @param:JsonProperty("data") val data: Data,
) {
    data class Data(
        @param:JsonProperty("paymentUrl") val paymentUrl: String,
    )
}
