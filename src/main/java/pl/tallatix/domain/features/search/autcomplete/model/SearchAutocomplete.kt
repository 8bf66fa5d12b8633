package pl.tallatix.domain.features.search.autcomplete.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Autocomplete sections, one per kind of match (country, region, city, hotel, offer, round trip).
 */
data class SearchAutocomplete(
    val autocompletes: ImmutableList<Autocomplete>,
) {
    data class Autocomplete(
        val title: String,
        val items: ImmutableList<Item>,
    )

    data class Item(
        val label: String,
        val value: Int,
        val type: Type,
        val countryId: Int,
        val regionId: Int,
        val cityId: Int,
    )

    enum class Type { Country, Region, City, Hotel, Offer, RoundTrip }
}
