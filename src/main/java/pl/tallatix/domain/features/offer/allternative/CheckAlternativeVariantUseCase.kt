/*
 * Picks a replacement term when the current one (currentHash) can't be used. invoke fetches every
 * variant of the offer for the party and drops the current term. It then runs filter stages that
 * append matches to one ordered, de-duplicated queue, with the most similar terms first. Each
 * queued term is price-checked in turn, with an alternative-room lookup for the same term as the
 * fallback. The first success is returned with its check result, and the companion's preference
 * lists and day-distance helper drive the ordering.
 */
package pl.tallatix.domain.features.offer.allternative

import com.garlaro.android.arch.domain.errors.exceptions.HttpCommunicationException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs
import pl.tallatix.domain.features.offer.configurator.check.CheckOfferPriceUseCase
import pl.tallatix.domain.features.offer.configurator.check.model.OfferCheck
import pl.tallatix.domain.features.offer.configurator.variants.model.OfferConfigurationVariant
import pl.tallatix.domain.repositories.OfferRepository

/**
 * Holds only its three collaborators; the candidate queue is local to each invoke call.
 */
@Singleton
class CheckAlternativeVariantUseCase(
    private val offerRepository: OfferRepository,
    private val checkOfferPriceUseCase: CheckOfferPriceUseCase,
    private val checkAlternativeRoomUseCase: CheckAlternativeRoomUseCase
) {


    /**
     * Returns the chosen variant with the OfferCheck from whichever check succeeded. selectedDate
     * and every departureDate must be yyyy-MM-dd, because daysBetween parses them outside any try,
     * so a bad date fails the whole call rather than skipping one term.
     */
    suspend operator fun invoke(
        offerId: Int,
        providerCode: String,
        currentHash: String,
        selectedDate: String,
        cateringId: Int,
        duration: Int,
        transportTypeId: Int,
        departurePlaceId: Int,
        adults: Int,
        kidsAges: List<String>,
        addNearby: Boolean,
        objectId: Int,
        providerId: Int,
        offerTypeId: Int,
    ): Pair<OfferConfigurationVariant, OfferCheck> {
        // Only the offer, provider and party narrow the query. All matching by catering, date
        // distance and the other fields happens locally below.
        val rawOffersList = offerRepository.getVariants(
            offerId = offerId,
            adults = adults,
            providerId = providerCode,
            selectedDurations = null,
            kids = kidsAges,
            selectedCateringIds = null,
            selectedTransportIds = null,
            selectedDepartureIds = null,
            selectedDepartureDate = null,
            sortOrder = null
        )

        // Drops the term whose id equals currentHash so it is never suggested as its own
        // alternative.
        val offerFilters: List<OfferConfigurationVariant> = rawOffersList.filterNot { it.id == currentHash }

        // Insertion order here is the order in which terms are tried below, so earlier stages take
        // priority.
        val lastOffers: MutableList<OfferConfigurationVariant> = mutableListOf()

        // Appends in the given order and skips any offer equal to one already queued, so a term
        // matched by several stages keeps the position of its first stage.
        fun addUniqueOffers(newOffers: List<OfferConfigurationVariant>) {
            newOffers.forEach { offer ->
                if (offer !in lastOffers) {
                    lastOffers.add(offer)
                }
            }
        }

        // Ten sam typ wyżywienia
        val offersIn30DaysFiltered = offerFilters.filter {
            // Stage one: everything but the date matches. A term on selectedDate itself has
            // distance 0, so it qualifies too.
            it.cateringId == cateringId &&
                    it.duration == duration &&
                    it.transportTypeId == transportTypeId &&
                    it.departurePlaceId == departurePlaceId &&
                    daysBetween(it.departureDate, selectedDate) <= 30
        }
        // Nearest date first; for example, terms 3, 12 and 0 days away are queued as 0, 3, 12.
        addUniqueOffers(offersIn30DaysFiltered.sortedBy { daysBetween(it.departureDate, selectedDate) })


        val excludedCateringOffers = offerFilters.filter {
            // Stage two: same date and trip, and only the catering differs.
            it.cateringId != cateringId &&
                    it.duration == duration &&
                    it.transportTypeId == transportTypeId &&
                    it.departurePlaceId == departurePlaceId &&
                    it.departureDate == selectedDate
        }
        // Ordered by position in cateringIdOrder. A catering id missing from that list gets index
        // -1 and sorts ahead of all listed ones.
        addUniqueOffers(excludedCateringOffers.sortedBy { cateringIdOrder.indexOf(it.cateringId) })

        val filteredExcludedDeparturePlace = offerFilters.filter {
            // Stage three: same date and catering, but the departure place differs.
            it.cateringId == cateringId &&
                    it.duration == duration &&
                    it.transportTypeId == transportTypeId &&
                    it.departurePlaceId != departurePlaceId &&
                    it.departureDate == selectedDate
        }

        // Groups terms by departurePlaceIds order, then appends those whose place isn't listed, in
        // fetched order. For example, places 2880, 9999, 10119 come out as 10119, 2880, 9999.
        val sortedFilteredExcluded = departurePlaceIds.flatMap { id ->
            filteredExcludedDeparturePlace.filter { it.departurePlaceId == id }
        } + filteredExcludedDeparturePlace.filter { it.departurePlaceId !in departurePlaceIds }

        addUniqueOffers(sortedFilteredExcluded)

        // The wider 30-day, 60-day and beyond-60-day stages run only when addNearby is
        // true. Otherwise only the three stages above feed the queue.
        if (addNearby) {
            // Any catering, same departure place, within 30 days.
            val filteredWithAddNearby = offerFilters.filter {
                it.duration == duration &&
                        it.transportTypeId == transportTypeId &&
                        it.departurePlaceId == departurePlaceId &&
                        daysBetween(it.departureDate, selectedDate) <= 30

            }.sortedWith(compareBy({ daysBetween(it.departureDate, selectedDate) <= 30 }, { cateringIdOrder.indexOf(it.cateringId) }))
            // Every kept term passes the <=30 test, so the first sort key is equal for all and
            // cateringIdOrder decides. sortedWith is stable, so ties keep fetched order. Terms
            // already queued by stage one are skipped.
            addUniqueOffers(filteredWithAddNearby)

            // Same catering, any departure place, within 30 days, ordered by departurePlaceIds
            // index. Unlisted places get -1 and come first here, unlike stage three, where they go
            // last.
            val filteredByCateringId1 = offerFilters.filter { offer ->
                offer.duration == duration &&
                        offer.transportTypeId == transportTypeId &&
                        offer.cateringId == cateringId &&
                        daysBetween(offer.departureDate, selectedDate) <= 30
            }.sortedWith(compareBy({ daysBetween(it.departureDate, selectedDate) <= 30 }, {
                departurePlaceIds.indexOf(it.departurePlaceId) }))

            addUniqueOffers(filteredByCateringId1)

            //60 dni
            val filteredWithAddNearby2 = offerFilters.filter {
                // Stage one widened to 60 days. The 0–30 day terms are already queued, so this in
                // effect adds the 31–60 day ones, nearest first.
                it.cateringId == cateringId &&
                        it.duration == duration &&
                        it.transportTypeId == transportTypeId &&
                        it.departurePlaceId == departurePlaceId &&
                        daysBetween(it.departureDate, selectedDate) <= 60
            }.sortedBy {
                daysBetween(it.departureDate, selectedDate)
            }
            addUniqueOffers(filteredWithAddNearby2)

            val excludedOffers4 = offerFilters.filter {
                // The any-catering stage widened to 60 days. As before, the boolean key is
                // constant, so catering order decides.
                it.duration == duration &&
                        it.transportTypeId == transportTypeId &&
                        it.departurePlaceId == departurePlaceId &&
                        daysBetween(it.departureDate, selectedDate) <= 60
            }.sortedWith(compareBy({ daysBetween(it.departureDate, selectedDate) <= 60 }, {
                cateringIdOrder.indexOf(it.cateringId) }))
            addUniqueOffers(excludedOffers4)

            // 60-day version of the any-departure-place stage, with the same ordering rules.
            val filteredByCateringId2 = offerFilters.filter { offer ->
                offer.duration == duration &&
                        offer.transportTypeId == transportTypeId &&
                        offer.cateringId == cateringId &&
                        daysBetween(offer.departureDate, selectedDate) <= 60
            }.sortedWith(compareBy({ daysBetween(it.departureDate, selectedDate) <= 60 }, {
                departurePlaceIds.indexOf(it.departurePlaceId) }))

            addUniqueOffers(filteredByCateringId2)

            val filteredOver60Days = offerFilters.filter {
                // The same three-step pattern for terms more than 60 days away. None of these
                // overlap earlier stages, since all of those required 60 days or less.
                it.cateringId == cateringId &&
                        it.duration == duration &&
                        it.transportTypeId == transportTypeId &&
                        it.departurePlaceId == departurePlaceId &&
                        daysBetween(it.departureDate, selectedDate) > 60
            }.sortedBy { daysBetween(it.departureDate, selectedDate) }
            addUniqueOffers(filteredOver60Days)

            val excludedOffersOver60Days = offerFilters.filter {
                it.duration == duration &&
                        it.transportTypeId == transportTypeId &&
                        it.departurePlaceId == departurePlaceId &&
                        daysBetween(it.departureDate, selectedDate) > 60
            }.sortedWith(compareBy({ daysBetween(it.departureDate, selectedDate) > 60 },
                { cateringIdOrder.indexOf(it.cateringId) }))
            addUniqueOffers(excludedOffersOver60Days)

            val filteredByCateringIdOver60Days = offerFilters.filter { offer ->
                offer.duration == duration &&
                        offer.transportTypeId == transportTypeId &&
                        offer.cateringId == cateringId &&
                        daysBetween(offer.departureDate, selectedDate) > 60
            }.sortedWith(compareBy({ daysBetween(it.departureDate, selectedDate) > 60 },
                { departurePlaceIds.indexOf(it.departurePlaceId) }))
            addUniqueOffers(filteredByCateringIdOver60Days)
        }
//        Sprawdź cene z pozostałych przesianych wariantów i zwróć pierszy prawidłowy
        for (lastOffer in lastOffers) {
            try {
                // The hash is the candidate's id. Any failure, not only a price problem, moves on
                // to the room fallback.
                val checkOffersPrice = checkOfferPriceUseCase.checkPrice(
                    provider = providerCode,
                    hash = lastOffer.id,
                    adults = adults,
                    kidsAges = kidsAges
                )

                return Pair(lastOffer, checkOffersPrice)
            }catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation isn't swallowed by the catch-all below
                // and the loop stops.
                throw e
            }catch (e: Exception) {
                // Ignoruj błąd i przejdź do znalezienia alternatywnego pokoju
                try {
                    // Looks up a different room for the same candidate term, passing its departure
                    // date as both startsAt and departureDate. The party and the object, provider
                    // and type ids come from the caller, not the candidate.
                    val alternativeRoom = checkAlternativeRoomUseCase(
                        offerId = lastOffer.offerId,
                        objectId = objectId,
                        providerId = providerId,
                        providerCode = providerCode,
                        startsAt = lastOffer.departureDate,
                        departurePlaceId = lastOffer.departurePlaceId,
                        departureDate = lastOffer.departureDate,
                        cateringId = lastOffer.cateringId,
                        transportTypeId = lastOffer.transportTypeId,
                        offerTypeId = offerTypeId,
                        duration = lastOffer.duration,
                        adults = adults,
                        kidsAges = kidsAges
                    )
                    return Pair(lastOffer, alternativeRoom)
                } catch (e: CancellationException) {
                    // Same cancellation rule; any other failure falls through to the next
                    // candidate.
                    throw e
                } catch (e: Exception) {
                    // Ignoruj błąd i przejdź do kolejnej opcji
                }
            }
        }
        // Reached when no stage queued any offer, for example when addNearby is false and
        // the first three stages match nothing, or when every candidate failed both checks.
        throw HttpCommunicationException(404, "")
    }

    private companion object {
        /**
         * Preference order for departure places, used as a sort key; only the position of each id
         * matters.
         */
        private val departurePlaceIds = listOf(10119, 9758, 2880, 2622, 2696, 256, 2632, 2904, 3301, 269, 272, 2654, 306, 1909, 4837)
        /**
         * Preference order for catering ids; 6 ranks above 5.
         */
        private val cateringIdOrder = listOf(1, 2, 3, 4, 6, 5)

        /**
         * Absolute number of calendar days between two yyyy-MM-dd dates, so argument order doesn't
         * matter. A term 35 days before or after selectedDate gives 35 either way, and input in
         * another format throws DateTimeParseException.
         */
        private fun daysBetween(date1: String, date2: String): Long {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val parsedDate1 = LocalDate.parse(date2, formatter)
            val parsedDate2 = LocalDate.parse(date1, formatter)
            // until counts whole days from parsedDate1 to parsedDate2 and is negative when
            // parsedDate2 is earlier, which abs then removes.
            val daysBetween = parsedDate1.until(parsedDate2, ChronoUnit.DAYS)
            return abs(daysBetween)
        }

    }
}
