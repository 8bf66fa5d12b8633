package pl.tallatix.domain.features.search.listing

import javax.inject.Inject
import javax.inject.Singleton

import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class GetOfferListingUseCase @Inject constructor(
    private val searchRepository: SearchRepository
){

    /**
     * Page defaults to 1 when omitted; other arguments pass through unchanged.
     */
    suspend fun getOfferListing(
        query: String,
        regions: ArrayList<Long>,
        destinations: ArrayList<Long>,
        departures: ArrayList<String>,
        page: Int = 1,
        options: List<Any?>?,
        childAges: ArrayList<String>,
        categories: ArrayList<String>,
        tags: ArrayList<String>
    ): Any {
        // A null options list is sent as empty, so the repository never receives null.
        return searchRepository.searchOffersByConfig(
            query,
            regions,
            destinations,
            departures,
            page,
            options ?: emptyList(),
            childAges,
            categories,
            tags
        )
    }

}
