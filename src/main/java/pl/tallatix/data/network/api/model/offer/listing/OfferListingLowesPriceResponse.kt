/*
 * Holds one lowest-price entry of an offer listing; Jackson fills it through the constructor
 * parameters named by the JSON keys.
 */
package pl.tallatix.data.network.api.model.offer.listing

import com.fasterxml.jackson.annotation.JsonProperty

data class OfferListingLowesPriceResponse(
    @param:JsonProperty("price") val price: Int,
    @param:JsonProperty("label") val label: String,
    @param:JsonProperty("currency") val currency: String,
    @param:JsonProperty("offerHash") val offerHash: String,
    @param:JsonProperty("toolTip") val toolTip: String,
    @param:JsonProperty("providerCode") val providerCode: String,
)
