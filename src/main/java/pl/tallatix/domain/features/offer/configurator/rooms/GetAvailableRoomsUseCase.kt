package pl.tallatix.domain.features.offer.configurator.rooms

import pl.tallatix.domain.repositories.OfferRepository

/**
 * Unlike the price use cases, this is not scoped as a singleton.
 */
class GetAvailableRoomsUseCase(
    val offerRepository: OfferRepository,
)
