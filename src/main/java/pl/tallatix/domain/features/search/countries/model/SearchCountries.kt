package pl.tallatix.domain.features.search.countries.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Destination countries in groups; each group has a title, a display type and show-more/less texts.
 */
data class SearchCountries(
    val countriesTitle: String,
    val countriesListsData: ImmutableList<CountriesList>,
) {
    data class CountriesList(
        val title: String,
        val listType: ListType,
        val showMoreText: String?,
        val showLessText: String?,
        val countriesListItemsData: ImmutableList<Country>,
    )

    data class Country(
        val availableOnCommunityPlatform: Boolean,
        val name: String,
        val icon: String?,
        val id: Int,
    )

    enum class ListType { CountryIconSelect, CountrySelect }
}
