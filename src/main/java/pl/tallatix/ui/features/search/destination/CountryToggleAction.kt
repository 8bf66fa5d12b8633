/*
 * Edits the shared SnapshotStateList of destination filters in place when a region entry under a
 * country is toggled, so Compose readers see each add and removeIf. The country and region
 * ToggleableState values are fixed at construction, so the action has to be rebuilt whenever
 * either state changes. It branches first on the country state and then on the region state. Each
 * branch either adds one country filter and removes that country's region filters, or adds or
 * removes filters for single regions. Matching filters are found through the predicate classes in
 * this package.
 */
package pl.tallatix.ui.features.search.destination

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.state.ToggleableState
import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.*
import pl.tallatix.ui.features.search.model.SearchCountriesUI
import pl.tallatix.ui.features.search.model.SearchRegionsUI

class CountryToggleAction(
    private val countryState: ToggleableState,
    private val regionState: ToggleableState,
    private val filters: SnapshotStateList<Filter>,
    private val country: SearchCountriesUI.Country,
    private val region: SearchRegionsUI.Region
) : () -> Unit {
    override operator fun invoke() {
        when (countryState) {
            ToggleableState.On -> when (regionState) {
                ToggleableState.On -> {
                    // Country and region both on: the country filter and this region's filter are
                    // removed, and one filter is added for each remaining region. For example,
                    // regions A, B and C with B toggled leave filters for A and C. A null regions
                    // list adds nothing.
                    val otherRegions = country.regions?.filter {
                        it.id != region.id
                    } ?: listOf()
                    filters.removeIf(CountryFilterPredicate(country))
                    filters.removeIf(RegionFilterPredicate(region, country))
                    otherRegions.forEach {
                        val filter = ListingFilter(
                            value = it.id,
                            valueName = it.label,
                            parentValue = country.id
                        )
                        filters.add(filter)
                    }
                }

                // Country on, region off: either a single country filter or a filter for this
                // region is added.
                ToggleableState.Off -> {
                    val currentListingFilter: ListingFilter
                    val otherRegions = country.regions?.filter {
                        it.id != region.id
                    }
                    // This is false when regions is null. It is true when this region is the
                    // country's only region, so that country gets a country filter rather than a
                    // region filter.
                    val emptyCountryRegions = otherRegions != null && (otherRegions.isEmpty() or otherRegions.all {
                        filters.any { filter ->
                            (filter.value == country.id) or ((filter.value == region.id) and (filter.parentValue == country.id))
                        }
                    })
                    if (emptyCountryRegions) {
                        // replace the per-region filters with a single country filter
                        currentListingFilter =
                            ListingFilter(country.id, country.label)
                        filters.add(currentListingFilter)
                        // The country filter has just been added, so removing every region filter
                        // of the country leaves only the country entry.
                        country.regions?.let {
                            it.forEach { region ->
                                filters.removeIf(RegionFilterPredicateB(region, country))
                            }
                        }
                    } else {
                        // The parent value ties the region filter to its country, which is what
                        // the region predicates compare against.
                        currentListingFilter = ListingFilter(
                            value = region.id,
                            valueName = region.label,
                            parentValue = country.id
                        )
                        filters.add(currentListingFilter)
                    }
                }

                // Any city filters for this region are dropped first, so no stale city entries
                // remain next to a region or country filter.
                ToggleableState.Indeterminate -> {
                    region.cityGroups?.forEach { city ->
                        filters.removeIf(CityFilterPredicate(city, region, country))
                    }
                    val currentListingFilter: ListingFilter
                    val otherRegions = country.regions?.filter {
                        it.id != region.id
                    }
                    // This test has no isEmpty check, but all over an empty list is still true.
                    // For example, with regions A and B and a filter for A under the country,
                    // toggling B gives true, and one country filter replaces the filters for A and
                    // B.
                    val emptyCountryRegions = otherRegions != null && otherRegions.all {
                        filters.any { filter ->
                            (filter.value == country.id) or ((filter.value == it.id) and (filter.parentValue == country.id))
                        }
                    }
                    if (emptyCountryRegions) {
                        currentListingFilter =
                            ListingFilter(country.id, country.label)
                        filters.add(currentListingFilter)
                        country.regions?.let {
                            it.forEach { region ->
                                filters.removeIf(RegionFilterPredicateC(region, country))
                            }
                        }
                    } else {
                        // When not every other region is covered, only this region's own filter is
                        // removed and nothing is added.
                        filters.removeIf(RegionFilterPredicate(region, country))
                    }
                }
            }

            // Country off: the steps match the on-country, off-region branch, and regionState is
            // not consulted.
            ToggleableState.Off -> {
                val currentListingFilter: ListingFilter
                val otherRegions = country.regions?.filter {
                    it.id != region.id
                }
                val emptyCountryRegions = otherRegions != null && (otherRegions.isEmpty() or otherRegions.all {
                    filters.any { filter ->
                        (filter.value == country.id) or ((filter.value == region.id) and (filter.parentValue == country.id))
                    }
                })
                if (emptyCountryRegions) {
                    // replace the per-region filters with a single country filter
                    currentListingFilter =
                        ListingFilter(country.id, country.label)
                    filters.add(currentListingFilter)
                    country.regions?.let {
                        it.forEach { region ->
                            filters.removeIf(RegionFilterPredicateB(region, country))
                        }
                    }
                } else {
                    currentListingFilter = ListingFilter(
                        value = region.id,
                        valueName = region.label,
                        parentValue = country.id
                    )
                    filters.add(currentListingFilter)
                }
            }

            // Country partly selected: this region's city filters are always cleared first.
            ToggleableState.Indeterminate -> {
                region.cityGroups?.forEach { city ->
                    filters.removeIf(CityFilterPredicate(city, region, country))
                }
                // A ticked region of a partly selected country is unticked.
                if (regionState == ToggleableState.On) {
                    filters.removeIf(RegionFilterPredicate(region, country))
                    // Returning here keeps the code below from adding a region or country filter
                    // again.
                    return
                }
                val parentFilter: ListingFilter
                // A null regions list gives false through the elvis. For example, with regions A,
                // B and C and filters for A and C, toggling B adds the country filter and then
                // removes the filters for all three regions.
                val emptyCountryRegions = country.regions?.filter {
                    it.id != region.id
                }?.all {
                    filters.any { filter ->
                        (filter.value == country.id) or ((filter.value == it.id) and (filter.parentValue == country.id))
                    }
                } ?: false
                if (emptyCountryRegions) {
                    parentFilter =
                        ListingFilter(country.id, country.label)
                    filters.add(parentFilter)
                    country.regions?.let {
                        it.forEach { region ->
                            filters.removeIf(RegionFilterPredicate(region, country))
                        }
                    }
                } else {
                    parentFilter = ListingFilter(
                        value = region.id,
                        valueName = region.label,
                        parentValue = country.id
                    )
                    filters.add(parentFilter)
                }

            }
        }
    }
}
