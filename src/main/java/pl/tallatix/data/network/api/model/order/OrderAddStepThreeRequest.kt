/*
 * Step-three request body, serialized as JSON with one "code" key.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty

data class OrderAddStepThreeRequest(
    @field:JsonProperty("code") val code: String
)
