/*
 * Jackson model carrying the single Long read from ordersLastChangeAt.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty

data class OrderLastChangeResponse(
    @JsonProperty("ordersLastChangeAt")
    val ordersLastChangeAt: Long,
)
