package pl.tallatix.domain.features.offer.configurator.products

import javax.inject.Singleton

import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class GetOfferConfiguratorProductsUseCase(
    private val repository: OfferRepository
)
