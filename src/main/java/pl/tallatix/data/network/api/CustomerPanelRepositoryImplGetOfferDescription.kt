package pl.tallatix.data.network.api

import pl.tallatix.domain.features.orders.details.description.model.OrderOfferDescription

/**
 * Fetches offer description by offer ID from the server.
 * @param offerId offer ID
 * @return offer description
 */
internal suspend fun CustomerPanelRepositoryImpl.getOfferDescription(offerId: Int) : OrderOfferDescription {
    // Keyed by offer ID rather than order ID, and nothing is saved for offline use.
    val response = panelService.getOrderOfferDescription(offerId)
    return response.toOrderOfferDescription()
}
