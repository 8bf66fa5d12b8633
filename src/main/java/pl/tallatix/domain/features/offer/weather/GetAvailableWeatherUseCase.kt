package pl.tallatix.domain.features.offer.weather

import pl.tallatix.domain.repositories.OfferRepository

class GetAvailableWeatherUseCase(
    private val offerRepository: OfferRepository
)
