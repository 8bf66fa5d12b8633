/*
 * Decides whether a hotel can be booked through any provider other than an excluded one. It loads
 * the hotel's offer listing from the search repository and drops the excluded provider's offers.
 * It then runs two passes over what remains: a price check on every offer, then, for each offer, a
 * basic-offer lookup followed by a room check and a variant check. The first success ends the
 * search with true. Other failures move on to the next check, so the order of the passes decides
 * which checks run and how many.
 */
package pl.tallatix.domain.features.offer.allternative

import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import pl.tallatix.domain.features.offer.basic.GetOfferBasicUseCase
import pl.tallatix.domain.features.offer.configurator.check.CheckOfferPriceUseCase
import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class CheckIfAnyAlternativeProviderAvailableUseCase(
    private val searchRepository: SearchRepository,
    private val getOfferBasicUseCase: GetOfferBasicUseCase,
    private val checkOfferPriceUseCase: CheckOfferPriceUseCase,
    private val checkAlternativeVariantUseCase: CheckAlternativeVariantUseCase,
    private val checkAlternativeRoomUseCase: CheckAlternativeRoomUseCase
) {

    /**
     * Returns true as soon as any offer not excluded passes a price, room or variant check, and
     * false if none does. Every exception except cancellation from these checks counts as "not available".
     */
    suspend operator fun invoke(
        hotelId: Int,
        excludeProviderId: Int,
        adults: Int,
        ages: List<String>?,
        occupiedAdult: Boolean
    ): Boolean {
        // The listing is narrowed only by the hotel id in extraParams, with empty location and
        // date filters. Only the items of this one response are examined, and no further cursor is
        // requested.
        val searchResponse = searchRepository.getOfferListing(
            cursor = null,
            cityIds = emptyList(),
            regionIds = emptyList(),
            countryIds = emptyList(),
            adultCount = adults,
            childAges = ages ?: emptyList(),
            tripDates = emptyList(),
            departureIds = emptyList(),
            extraParams = listOf(Pair("hotel", hotelId))
        )

        // A zero total returns before any item is filtered or checked.
        if (searchResponse.total == 0) return false

        // Offers whose provider id equals excludeProviderId are dropped.
        val alternativeOffers = searchResponse.items.filter { it.provider.id != excludeProviderId }
        if (alternativeOffers.isEmpty()) return false

        // All price checks run before any room or variant check. For example, with three offers
        // where only the third has a price, two failures come first and then true.
        for (item in alternativeOffers) {
            try {
                checkOfferPriceUseCase.checkPrice(
                    provider = item.provider.code,
                    hash = item.hash,
                    adults = adults,
                    kidsAges = ages ?: emptyList()
                )
                return true
            } catch (e: Exception) {
                // Catching Exception would also catch coroutine cancellation, so it is rethrown to
                // keep the caller's cancellation working.
                if (e is CancellationException) throw e
                // price not available, try the next offer
            }
        }

        for (item in alternativeOffers) {
            val basic = try {
                // Unlike the other calls, ages is passed here without the empty-list default.
                getOfferBasicUseCase.getOfferBasic(
                    offerId = item.value,
                    hash = item.hash,
                    adults = adults,
                    kidsAges = ages,
                    duration = item.transport.duration,
                    startsAt = item.transport.startDate,
                    departureId = item.departure.id
                )
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // If the basic lookup fails, both the room and variant checks are skipped for this
                // offer.
                continue
            }

            try {
                // Arguments are positional, so their order must match the room use case's
                // parameter list.
                checkAlternativeRoomUseCase(
                    item.value,
                    basic.offerId,
                    basic.offerTypeProviderId,
                    basic.offerTypeProviderCode,
                    basic.offerDepartureDate,
                    basic.offerDepartureId,
                    basic.offerDepartureDate,
                    basic.offerDepartureCateringId,
                    basic.mapTransportTypeId,
                    basic.offerTypeId,
                    basic.offerTypeDuration,
                    adults,
                    ages ?: emptyList()
                )
                return true
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // no alternative room, fall back to checking the variant
            }

            try {
                // This is reached only after the room check threw, and it is the only place
                // occupiedAdult is used.
                checkAlternativeVariantUseCase(
                    item.value,
                    basic.offerTypeProviderCode,
                    basic.hash,
                    basic.offerDepartureDate,
                    basic.offerDepartureCateringId,
                    basic.offerTypeDuration,
                    basic.mapTransportTypeId,
                    basic.offerDepartureId,
                    adults,
                    ages ?: emptyList(),
                    occupiedAdult,
                    basic.offerId,
                    basic.offerTypeProviderId,
                    basic.offerTypeId
                )
                return true
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // no alternative variant, try the next offer
            }
        }

        // Reached when every offer failed its price check, and then its basic lookup or both of
        // its room and variant checks.
        return false
    }
}
