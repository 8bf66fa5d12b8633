package pl.tallatix.domain.features.offer.configurator.schedule

import javax.inject.Singleton
import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class GetPaymentScheduleUseCase(
    private val offerRepository: OfferRepository
)
