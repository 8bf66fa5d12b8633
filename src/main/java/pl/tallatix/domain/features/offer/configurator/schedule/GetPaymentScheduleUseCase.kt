/*
 * Passes a payment-schedule request straight to the offer repository and returns its tranches
 * unchanged. The use case keeps no state, so each call is exactly one repository call.
 */
package pl.tallatix.domain.features.offer.configurator.schedule

import pl.tallatix.domain.features.offer.configurator.schedule.model.PaymentTranches
import pl.tallatix.domain.features.offer.configurator.schedule.model.PaymentAdditionalProduct
import javax.inject.Singleton
import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class GetPaymentScheduleUseCase(
    private val offerRepository: OfferRepository
) {
    /**
     * Arguments reach getPaymentSchedule positionally, in the order declared here. expiresAt is
     * the only nullable input, and any exception from the repository reaches the caller.
     */
    suspend operator fun invoke(
        additionalProducts: List<PaymentAdditionalProduct>,
        expiresAt: String?,
        providerId: Int,
        offerId: Int,
        price: Float,
        startsAt: String,
        offerHash: String,
        countryId: Int,
        participants: Int,
        transportTypeId: Int,
    ): PaymentTranches = offerRepository.getPaymentSchedule(
        additionalProducts, expiresAt, providerId, offerId, price, startsAt, offerHash, countryId, participants,
        transportTypeId,
    )
}
