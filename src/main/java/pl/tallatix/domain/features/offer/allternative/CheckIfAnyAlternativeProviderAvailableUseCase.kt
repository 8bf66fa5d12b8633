package pl.tallatix.domain.features.offer.allternative

import javax.inject.Singleton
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
     * false if none does. Every exception from these checks counts as "not available".
     */
    suspend fun isAnyAlternativeProviderAvailable(
        hotelId: Int,
        excludeProviderId: Int,
        adults: Int,
        ages: List<Int>?,
        occupiedAdult: Boolean
    ): Boolean {
        // Only hotel and party size narrow the search, and null ages are sent as no children.
        val searchResponse = searchRepository.searchOffersByConfig(
            date = null,
            tripLengthList = emptyList(),
            tripRange = emptyList(),
            transportType = emptyList(),
            adults = adults,
            children = ages ?: emptyList(),
            catering = emptyList(),
            room = emptyList(),
            hotel = listOf(Pair("hotel", hotelId))
        )

        if (searchResponse.total == 0) return false

        // Offers whose room index equals excludeProviderId are dropped.
        val alternativeOffers = searchResponse.items.filter { it.room.index != excludeProviderId }
        if (alternativeOffers.isEmpty()) return false

        for (item in alternativeOffers) {
            try {
                checkOfferPriceUseCase.checkPrice(
                    providerId = item.room.code,
                    offerCode = item.code,
                    adults = adults,
                    ages = ages ?: emptyList()
                )
                return true
            } catch (e: Exception) {
                // price not available, try the next offer
            }
        }

        // Reached only after no offer passed the direct price check. For each offer the room is
        // tried before the variant, and a failed basic lookup skips that offer.
        for (item in alternativeOffers) {
            val basic = try {
                getOfferBasicUseCase.getOfferBasic(
                    hotelId = item.id,
                    code = item.code,
                    adults = adults,
                    ages = ages,
                    categoryId = item.common.priceLevel ?: 0,
                    roomTypeCode = item.common.description ?: "",
                    carriers = item.provider.id
                )
            } catch (e: Exception) {
                continue
            }

            try {
                // Removes every "WAK" and parses the rest, so "WAK123" gives 123. A non-numeric
                // remainder throws NumberFormatException, which the catch below swallows, so the
                // offer moves on to the variant check.
                val providerIdAlt = basic.code.replace("WAK", "").toInt()
                checkAlternativeRoomUseCase.findAlternativeRoom(
                    providerIdAlt,
                    hotelId,
                    basic.categoryId,
                    basic.roomCode,
                    basic.boardCode,
                    basic.nights,
                    basic.boardCode,
                    basic.ratingId,
                    basic.hotelId,
                    basic.dateId,
                    basic.boardId,
                    adults,
                    ages ?: emptyList()
                )
                return true
            } catch (e: Exception) {
                // no alternative room, fall back to checking the variant
            }

            try {
                val providerIdAlt = basic.code.replace("WAK", "").toInt()
                checkAlternativeVariantUseCase.checkVariant(
                    providerIdAlt,
                    item.code,
                    hotelId,
                    basic.dateId,
                    basic.categoryId,
                    basic.roomCode,
                    basic.boardCode,
                    basic.nights,
                    basic.ratingId,
                    basic.hotelId,
                    basic.boardId,
                    adults,
                    ages ?: emptyList(),
                    occupiedAdult
                )
                return true
            } catch (e: Exception) {
                // no alternative variant, try the next offer
            }
        }

        return false
    }
}
