/*
 * Lists regions immutably, while each Region holds Compose MutableState for its cities and
 * expanded and loading flags, which change in place and recompose their readers.
 */
package pl.tallatix.ui.features.search.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.collections.immutable.ImmutableList

data class SearchRegionsUI(
    val title: String,
    val regionsList: ImmutableList<RegionList>,
) {
    data class RegionList(
        val showMoreLabel: String,
        val showLessLabel: String,
        val regions: ImmutableList<Region>,
    )

    /**
     * Each new Region starts with no cities, collapsed and not loading; copy() keeps the same
     * state holders unless new ones are passed.
     */
    data class Region(
        val id: Int,
        val label: String,
        val expandable: Boolean,
        val cities: MutableState<SearchCitiesUI?> = mutableStateOf(null),
        val isExpanded: MutableState<Boolean> = mutableStateOf(false),
        val isLoading: MutableState<Boolean> = mutableStateOf(false)
    ) {
        // All cities of the loaded groups in one list, or null while nothing is loaded
        val cityGroups: List<SearchCitiesUI.City>?
            get() = cities.value?.citiesList?.map { it.cities }?.flatten()
    }
}
