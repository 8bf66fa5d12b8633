package pl.tallatix.ui.features.search.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Autocomplete sections, one per kind of match.
 */
data class SearchAutocompleteUI(
    val autocompletes: ImmutableList<AutocompleteUI>,
) {
    data class AutocompleteUI(
        val title: String,
        val items: ImmutableList<ItemUI>,
    )

    /**
     * A match with the country, region and city it lies in (0 where there is none).
     */
    data class ItemUI(
        val name: String,
        val id: Int,
        val type: Type,
        val countryId: Int,
        val regionId: Int,
        val cityId: Int,
    ) {
        // A region's or city's parent in the destination tree is its country, a city's
        // grandparent its region.
        val parentId get() = countryId
        val grandParentId get() = regionId
        val title get() = name
        val label get() = name
        val key get() = type
        val code get() = countryId
    }

    enum class Type { Country, Region, City, Hotel, Offer, RoundTrip }
}
