package pl.tallatix.domain.features.offer.configurator.filters

import javax.inject.Singleton

import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class GetOfferConfiguratorFiltersUseCase(
    private val repository: OfferRepository
)
{
    /**
     * Arguments are forwarded by position, and the four List<String>? filters share one type, so
     * swapping two of them still compiles.
     */
    suspend fun getFilters(
        id: Int,
        urlSearch: String?,
        page: Int,
        participants: List<Int>?,
        departureDates: List<String>?,
        transportTypes: List<String>?,
        departurePlaces: List<String>?,
        caterings: List<String>?
    ) = repository.fetchOfferSuggestions(
        id,
        urlSearch,
        page,
        participants,
        departureDates,
        transportTypes,
        departurePlaces,
        caterings
    )
}
