/*
 * Renders the city checkboxes of one region and keeps a shared, observable list of location
 * filters in a compact form as the user toggles them. A selection is stored at the coarsest level
 * that fully applies. That is a country entry with no parent, a region entry whose parent is the
 * country, or a city entry that carries both its region and country ids. Each row's state is read
 * from the list during composition. Each click rewrites the list, either splitting a coarser entry
 * into its children or merging a complete set of children upward. The private predicate classes
 * hold the matching rules that these rewrites pass to any and removeIf.
 */
package pl.tallatix.ui.features.search.destination

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.state.ToggleableState
import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.model.SearchCitiesUI
import pl.tallatix.ui.features.search.*
import pl.tallatix.ui.features.search.model.SearchCountriesUI
import pl.tallatix.ui.features.search.model.SearchRegionsUI
import pl.tallatix.ui.theme.Paddings

/**
 * Matches only the exact city entry, where city, region and country ids all agree, so an entry
 * with the same city id under another region or country is left in place.
 */
private class CityDeselectPredicate(
    private val city: SearchCitiesUI.City,
    private val region: SearchRegionsUI.Region,
    private val country: SearchCountriesUI.Country,
) : Function1<Filter, Boolean> {
    override fun invoke(it: Filter): Boolean {
        // Entries that are not ListingFilter never match.
        val listingFilter = it as? ListingFilter ?: return false
        return listingFilter.value == city.id && listingFilter.parentValue == region.id && (listingFilter.grandParentValue == country.id)
    }
}

/**
 * Matches a region entry under this country, or any entry whose value is the country id, so one
 * removal pass clears both kinds before the single merged country entry is added.
 */
private class CountryRegionPredicate(
    private val region: SearchRegionsUI.Region,
    private val country: SearchCountriesUI.Country,
) : Function1<Filter, Boolean> {
    override fun invoke(it: Filter): Boolean {
        val listingFilter = it as? ListingFilter ?: return false
        return (listingFilter.value == region.id && listingFilter.parentValue == country.id) || listingFilter.value == country.id
    }
}

/**
 * Matches the country only when it is stored as a top-level entry with a null parent; removeIf
 * returning true tells the caller that the whole country was selected.
 */
private class CountryEntryPredicate(private val country: SearchCountriesUI.Country) :
    Function1<Filter, Boolean> {
    override fun invoke(it: Filter): Boolean {
        val listingFilter = it as? ListingFilter ?: return false
        return listingFilter.value == country.id && listingFilter.parentValue == null
    }
}

/**
 * Matches this region's own entry under the country, not the entries of its cities.
 */
private class RegionOfCountryPredicate(
    private val region: SearchRegionsUI.Region,
    private val country: SearchCountriesUI.Country,
) : Function1<Filter, Boolean> {
    override fun invoke(it: Filter): Boolean {
        val listingFilter = it as? ListingFilter ?: return false
        return (listingFilter.value == region.id && listingFilter.parentValue == country.id)
    }
}

private class ListFilterPredicate(
    private val city: SearchCitiesUI.City,
    private val region: SearchRegionsUI.Region,
    private val country: SearchCountriesUI.Country,
) : Function1<Filter, Boolean> {

    /**
     * True when the city is covered at any level: by the country id alone, by the region under the
     * country, or by the full city triple; only the city clause requires a ListingFilter.
     */
    override fun invoke(it: Filter): Boolean = it.value == country.id ||
            (it.value == region.id && it.parentValue == country.id) ||
            (it.value == city.id && it.parentValue == region.id && it is ListingFilter && it.grandParentValue == country.id)
}

@Composable
internal fun RegionCitiesContent(
    region: SearchRegionsUI.Region,
    list: SnapshotStateList<Filter>,
    country: SearchCountriesUI.Country,
) {
    Column {
        // A null cityGroups renders an empty column.
        region.cityGroups?.forEach { city ->
            val cityCheckState = if (list.any(
                    ListFilterPredicate(city, region, country)
                )
            ) ToggleableState.On else ToggleableState.Off
            // The state is only ever On or Off here; reading the SnapshotStateList during
            // composition recomposes the rows after each change, so cityCheckState is recomputed
            // from the current list.
            FilterRow(
                start = Paddings.cityIndent,
                title = city.label,
                subtitle = "",
                description = "",
                action = {},
                top = false,
                bottom = false,
                state = cityCheckState,
                onClick = {
                    when (cityCheckState) {
                        ToggleableState.On -> {
                            // If the city was checked only through its own entry, this is the
                            // whole deselection, because regionCheckState below is then false.
                            list.removeIf(CityDeselectPredicate(city, region, country))
                            val regionCheckState = list.any {
                                (it.value == country.id || it.value == region.id && it.parentValue == country.id)
                            }
                            // A selected country or region is replaced by its remaining children
                            if (regionCheckState) {
                                // A selected country is first split into one entry per region, so
                                // that sibling regions stay checked, and then this region's entry
                                // is dropped so its cities can take over.
                                if (list.removeIf(CountryEntryPredicate(country))) {
                                    country.regions?.forEach {
                                        list.add(
                                            ListingFilter(
                                                it.id,
                                                it.label,
                                                parentValue = country.id
                                            )
                                        )
                                    }
                                    list.removeIf(RegionOfCountryPredicate(region, country))
                                } else {
                                    // The region itself was selected, so only its entry has to go.
                                    list.removeIf(RegionOfCountryPredicate(region, country))
                                }
                                // Example: region R in country K has cities A, B and C, and only R
                                // is selected; clicking A removes R and adds B and C, which leaves
                                // A unchecked.
                                region.cityGroups?.forEach {
                                    if (it.id != city.id) {
                                        list.add(
                                            ListingFilter(
                                                it.id,
                                                it.label,
                                                parentValue = region.id,
                                                grandParentValue = country.id
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        ToggleableState.Off -> {
                            // Example: B and C are selected; clicking A adds A, all three then
                            // match, so they are replaced by one R entry under K.
                            list.add(
                                ListingFilter(
                                    city.id,
                                    city.label,
                                    parentValue = region.id,
                                    grandParentValue = country.id
                                )
                            )
                            // When every city is selected, they collapse into the region (and regions into the country)
                            val isRegionSelected = region.cityGroups?.all { cti ->
                                list.any {
                                    it.value == cti.id && it.parentValue == region.id && it is ListingFilter && it.grandParentValue == country.id
                                }
                            } == true
                            // A null cityGroups compares unequal to true, so no merge happens.
                            if (isRegionSelected) {
                                region.cityGroups?.forEach { cti ->
                                    list.removeIf {
                                        (it.value == cti.id && it.parentValue == region.id && it is ListingFilter && it.grandParentValue == country.id)
                                    }
                                }
                                list.add(
                                    ListingFilter(
                                        region.id,
                                        region.label,
                                        parentValue = country.id
                                    )
                                )
                                // Each region must be covered either by the country entry or by
                                // its own region entry; a null regions list gives false and stops
                                // the merge at region level.
                                val isCountrySelected = country.regions?.all { rgi ->
                                    list.any {
                                        (it.value == country.id || it.value == rgi.id && it.parentValue == country.id)
                                    }
                                } == true
                                if (isCountrySelected) {
                                    // Removes every region entry and any country-valued entry, so
                                    // exactly one country entry exists after the add below.
                                    country.regions?.forEach { rgi ->
                                        list.removeIf(CountryRegionPredicate(rgi, country))
                                    }
                                    list.add(
                                        ListingFilter(
                                            country.id,
                                            country.label
                                        )
                                    )
                                }
                            }
                        }

                        // The state computed above never takes this value, so such a click would
                        // do nothing.
                        ToggleableState.Indeterminate -> {}
                    }
                },
                expandable = false
            )
        }
    }
}
