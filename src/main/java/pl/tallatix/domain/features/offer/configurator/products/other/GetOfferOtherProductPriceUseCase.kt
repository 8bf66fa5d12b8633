package pl.tallatix.domain.features.offer.configurator.products.other

import javax.inject.Singleton
import pl.tallatix.domain.repositories.OfferRepository

/**
 * One shared instance per scope; its only state is the offer repository.
 */
@Singleton
class GetOfferOtherProductPriceUseCase(
    val offerRepository: OfferRepository,
)
