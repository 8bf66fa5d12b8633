/*
 * Resolves an offer deep link into its parameters by handing the offer id, location parts, params
 * and gclId to OfferRepository.
 */
package pl.tallatix.domain.features.deeplink

import pl.tallatix.domain.features.deeplink.model.OfferDeepLinkData
import javax.inject.Singleton

import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class GetOfferDeepLinkDataUseCase(val offerRepository: OfferRepository) {
    /**
     * Suspending; among the inputs only gclId may be null.
     */
    suspend operator fun invoke(id: Int, country: String, region: String, city: String, params: String, gclId: String?): OfferDeepLinkData =
        offerRepository.getOfferDeepLinkData(id, country, region, city, params, gclId)
}
