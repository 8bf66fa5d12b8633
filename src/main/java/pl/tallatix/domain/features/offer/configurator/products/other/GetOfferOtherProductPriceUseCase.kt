/*
 * Fetches the price of an other-type offer product by handing the whole request to
 * OfferRepository.
 */
package pl.tallatix.domain.features.offer.configurator.products.other

import pl.tallatix.domain.features.offer.configurator.products.other.model.OfferOtherProductPrice
import javax.inject.Singleton
import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class GetOfferOtherProductPriceUseCase(
    val offerRepository: OfferRepository,
) {
    /**
     * Forwards every argument unchanged and in the same order, so repository failures reach the
     * caller; it must be called from a coroutine.
     */
    suspend operator fun invoke(
        adults: Int,
        kidsAges: List<String>,
        providerCode: String,
        offerHash: String,
        code: String,
        productType: String,
    ): OfferOtherProductPrice = offerRepository.getOtherProductPrice(adults, kidsAges, providerCode, offerHash, code, productType)
}
