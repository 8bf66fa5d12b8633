/*
 * Jackson model holding the single URL returned for a deep link.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty

data class DeepLinkUrlResponse(
    @JsonProperty("url") val url: String,
)
