/*
 * Fetches the configurator's extra products for an offer term by handing all eleven arguments,
 * unchanged and in declared order, to the repository's getOfferConfiguratorProducts.
 */
package pl.tallatix.domain.features.offer.configurator.products

import pl.tallatix.domain.features.offer.configurator.products.model.OfferConfiguratorProducts
import javax.inject.Singleton

import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class GetOfferConfiguratorProductsUseCase(
    private val repository: OfferRepository
) {
    /**
     * Several parameters share a type (String dates and codes, Int price and ids), so arguments
     * swapped among them still compile; only kidsAges may be null.
     */
    suspend operator fun invoke(
        startsAt: String,
        endsAt: String,
        price: Int,
        airportCode: String,
        countryCode: String,
        providerCode: String,
        offerHash: String,
        countryId: Int,
        providerId: Int,
        adults: Int,
        kidsAges: List<String>?,
    ): OfferConfiguratorProducts = repository.getOfferConfiguratorProducts(
        startsAt, endsAt, price, airportCode, countryCode, providerCode, offerHash, countryId, providerId, adults, kidsAges,
    )
}
