/*
 * Jackson-mapped response carrying one clipboardId string from the JSON body.
 */
package pl.tallatix.data.network.api.model.favorites

import com.fasterxml.jackson.annotation.JsonProperty

data class AddOfferToFavoritesResponse(
    @field:JsonProperty("clipboardId") val clipboardId: String,
)
