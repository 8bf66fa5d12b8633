package pl.tallatix.domain.repositories

import pl.tallatix.domain.features.search.config.model.SearchConfig

interface SearchRepository {
    suspend fun fetchRegions(): Result<Unit>
    suspend fun fetchDestinations(): Result<Unit>
    suspend fun fetchDepartures(): Result<Unit>
    suspend fun fetchDates(name: Int, value: Int): Result<Unit>
    suspend fun fetchSearchHistory(count: Int): Result<Unit>
    suspend fun fetchPopularSearches(): Result<Unit>
    suspend fun saveSearch(
        name: String,
        dateFrom: String,
        dateTo: String
    ): Result<Unit>
    suspend fun clearSearchHistory(): Result<Unit>
    /**
     * The history entries are List<*>, so element types go unchecked at compile time.
     */
    suspend fun saveSearchHistory(query: List<*>): Result<Unit>
    suspend fun fetchSearchFilters(): Result<Unit>
    /**
     * Every filter is an untyped List<*> except nights, which is a plain Int.
     */
    suspend fun searchOffersByConfig(
        transportType: String,
        destination: List<*>,
        departurePlace: List<*>,
        dateFrom: List<*>,
        nights: Int,
        dateTo: List<*>,
        adults: List<*>,
        kids: List<*>,
        categories: List<*>
    ): Result<Unit>
    suspend fun saveSearchConfig(config: SearchConfig): Result<Unit>
    suspend fun removeSearchHistoryItem(id: String): Result<Unit>
}
