/*
 * Deserializes a remote server list, a data array of name and URL pairs.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ServerListRemoteConfig(
    @JsonProperty("data") val data: List<Data>
) {
    data class Data(
        @JsonProperty("name") val name: String,
        @JsonProperty("url") val url: String
    )
}
