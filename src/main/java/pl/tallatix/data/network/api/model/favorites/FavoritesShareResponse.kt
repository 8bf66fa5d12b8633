/*
 * Jackson-mapped response carrying one clipboardId string, the same shape as
 * AddOfferToFavoritesResponse.
 */
package pl.tallatix.data.network.api.model.favorites

import com.fasterxml.jackson.annotation.JsonProperty

data class FavoritesShareResponse(
    @field:JsonProperty("clipboardId") val clipboardId: String,
)
