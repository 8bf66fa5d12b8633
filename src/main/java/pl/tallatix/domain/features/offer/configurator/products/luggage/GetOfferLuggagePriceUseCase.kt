/*
 * Prices luggage for an offer term by passing the party, provider code, offer hash, selected adult
 * and kid counts, and luggage code and type to the repository unchanged.
 */
package pl.tallatix.domain.features.offer.configurator.products.luggage

import pl.tallatix.domain.features.offer.configurator.products.luggage.model.OfferLuggagePrice
import javax.inject.Singleton

import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class GetOfferLuggagePriceUseCase(
    private val repository: OfferRepository
) {
    /**
     * kidsAges is non-null here, unlike in the products use case, so a party without kids is
     * passed as an empty list.
     */
    suspend operator fun invoke(
        adults: Int,
        kidsAges: List<String>,
        providerCode: String,
        offerHash: String,
        selectedAdults: Int,
        selectedKidsCount: Int,
        code: String,
        type: String,
    ): OfferLuggagePrice = repository.getLuggagePrice(
        adults, kidsAges, providerCode, offerHash, selectedAdults, selectedKidsCount, code, type,
    )
}
