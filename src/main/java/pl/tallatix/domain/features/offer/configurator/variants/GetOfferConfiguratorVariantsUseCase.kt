package pl.tallatix.domain.features.offer.configurator.variants

import javax.inject.Singleton
import pl.tallatix.domain.repositories.OfferRepository

/**
 * Suppresses detekt's UseDataClass rule, so instances keep identity-based equality.
 */
@Suppress("UseDataClass")
@Singleton
class GetOfferConfiguratorVariantsUseCase(private val offerRepository: OfferRepository)
