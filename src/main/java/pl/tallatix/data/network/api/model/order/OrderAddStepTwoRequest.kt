/*
 * Step-two request body, sending inoOrderId as a JSON number.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty

data class OrderAddStepTwoRequest(
    @field:JsonProperty("inoOrderId") val inoOrderId: Long
)
