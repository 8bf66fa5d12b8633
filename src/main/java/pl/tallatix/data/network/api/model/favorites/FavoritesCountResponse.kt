/*
 * Jackson-mapped response carrying a single integer count from the JSON body.
 */
package pl.tallatix.data.network.api.model.favorites

import com.fasterxml.jackson.annotation.JsonProperty

data class FavoritesCountResponse(
    @field:JsonProperty("count") val count: Int,
)
