package pl.tallatix.domain.features.deeplink

import javax.inject.Singleton

import pl.tallatix.domain.repositories.OfferRepository

/**
 * Single shared instance that holds only the OfferRepository.
 */
@Singleton
class GetOfferDeepLinkDataUseCase(val offerRepository: OfferRepository)
