/*
 * Jackson-bound model of a saleroom photo response: a wrapper with cache and problem flags that
 * holds a list of photo items, each with its original pixel size and a map of URLs.
 */
package pl.tallatix.data.network.api.model.saleroom

import com.fasterxml.jackson.annotation.JsonProperty

data class SaleroomPhotosResponse(
    @JsonProperty("isCached")
    val isCached: Boolean,
    @JsonProperty("problem")
    val problem: Boolean,
    @JsonProperty("result")
    val result: List<Result>,
) {

    /**
     * The urls field is a plain string-to-string map, so any set of keys the server sends is kept
     * as it is. Each value must still be a JSON string.
     */
    data class Result(
        @JsonProperty("creationId")
        val creationId: Int,
        @JsonProperty("itemType")
        val itemType: String,
        @JsonProperty("objectId")
        val objectId: String,
        @JsonProperty("order")
        val order: Int,
        @JsonProperty("originalSize")
        val originalSize: OriginalSize,
        @JsonProperty("photoId")
        val photoId: Int,
        @JsonProperty("urls")
        val urls: Map<String, String>,
    ) {
        data class OriginalSize(
            @JsonProperty("height")
            val height: Int,
            @JsonProperty("width")
            val width: Int,
        )
    }
}
