package pl.tallatix.domain.features.search.listing

import javax.inject.Inject
import pl.tallatix.domain.features.search.listing.model.OfferListing
import javax.inject.Singleton

import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class GetOfferListingUseCase @Inject constructor(
    private val searchRepository: SearchRepository
){

    /**
     * One listing page: nextKey is the previous page's cursor (null for the first page); the
     * country (guest), region (trip type) and city (board type) filter ids, the party, the trip
     * dates, the departure ids and the other filters pass through to the repository.
     */
    suspend fun getOfferListing(
        nextKey: String?,
        guestFilterIds: List<Any?>,
        tripTypeFilterIds: List<Any?>,
        boardTypeFilterIds: List<Any?>,
        adults: Int,
        childrenAges: List<String>,
        departureDates: List<String>,
        childAgeFilterIds: List<Any?>,
        additionalFilters: List<Pair<String, Any>>
    ): OfferListing {
        return searchRepository.getOfferListing(
            nextKey,
            boardTypeFilterIds.map { it.toString() },
            tripTypeFilterIds.map { it.toString() },
            guestFilterIds.map { it.toString() },
            adults,
            childrenAges,
            departureDates,
            childAgeFilterIds.map { it.toString() },
            additionalFilters
        )
    }

}
