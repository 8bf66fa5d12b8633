package pl.tallatix.ui.features.search.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.collections.immutable.ImmutableList

/**
 * Destination countries in groups (the first the popular ones with icons, the second all of them).
 * A country's regions load on demand into regionsState, its regions' cities into Region.cities.
 */
data class SearchCountriesUI(
    val title: String,
    val countriesList: ImmutableList<CountriesList>,
) {
    data class CountriesList(
        val title: String,
        val type: ListType,
        val subtitle: String?,
        val hint: String?,
        val countries: ImmutableList<Country>,
    )

    /**
     * expandable: the country has regions to choose from.
     */
    data class Country(
        val id: Int,
        val label: String,
        val expandable: Boolean,
        val imageUrl: String?,
        val regionsState: MutableState<SearchRegionsUI?> = mutableStateOf(null),
        val isExpanded: MutableState<Boolean> = mutableStateOf(false),
        val isLoading: MutableState<Boolean> = mutableStateOf(false),
    ) {
        // The loaded regions of every group in one list, or null while nothing is loaded
        val regions: List<SearchRegionsUI.Region>?
            get() = regionsState.value?.regionsList?.flatMap { it.regions }
    }

    enum class ListType { CountryIconSelect, CountrySelect }

    // Countries are looked up in the list of all countries.
    fun getCountry(countryId: Int): Country? =
        countriesList.getOrNull(1)?.countries?.firstOrNull { it.id == countryId }

    fun getRegions(countryId: Int): List<SearchRegionsUI.Region>? = getCountry(countryId)?.regions

    fun getCities(countryId: Int, regionId: Int): List<SearchCitiesUI.City>? =
        getRegions(countryId)?.firstOrNull { it.id == regionId }?.cityGroups
}
