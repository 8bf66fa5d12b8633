package pl.tallatix.domain.features.offer.configurator.products.luggage

import javax.inject.Singleton

import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class GetOfferLuggagePriceUseCase(
    private val repository: OfferRepository
)
