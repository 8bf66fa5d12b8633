/*
 * Handles a tap on a recent-search entry by turning it into listing filters in the shared Compose
 * snapshot list, then notifying the caller. The entry's type ordinal selects a place level or, for
 * any other type, a keyed filter. An entry already present in the list adds nothing. Adding a
 * country, region or city also prunes the filters the new one covers, and collapses a level into
 * its parent once every child at that level is selected. onDismiss runs last on every call.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterInt
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchCountriesUI

/**
 * Obsługuje kliknięcie w element historii ostatnich wyszukiwań, aktualizując filtry i powiadamiając zewnętrzny kod.
 */
internal class RecentSearchHistoryItemClick(
    private val item: SearchAutocompleteUI.ItemUI?,
    private val filters: SnapshotStateList<Filter>,
    private val countries: SearchCountriesUI?,
    private val onItemSelected: (SearchAutocompleteUI.ItemUI?) -> Unit,
    private val onCountrySelected: (Int?) -> Unit,
    private val onRegionSelected: (Int?, Int?) -> Unit,
    private val onDismiss: () -> Unit,
) : () -> Unit {


    /**
     * Dodaje lub aktualizuje filtry na podstawie typu elementu i wywołuje odpowiednie callbacki.
     */
    override fun invoke() {
        // Pierwsze trzy pozycje typu elementu to kolejno: kraj, region i miasto.
        val exists = when (item?.type?.ordinal) {
            // A country is matched by id alone, so any filter with that value counts as present,
            // whatever its parent.
            0 -> !filters.none { it.value == item?.id }
            1 -> !filters.none { it.value == item?.id && it.parentValue == item?.countryId }
            2 -> !filters.none {
                // A city must match id, region and country; entries that are not ListingFilter
                // give a null grandparent, so they match only when countryId is null too.
                it.value == item?.id && it.parentValue == item?.regionId &&
                    (it as? ListingFilter)?.grandParentValue == item?.countryId
            }

            else -> !filters.filterIsInstance<ListingKeyFilter>()
                .none { it.value == item?.id && it.key == item?.type.toString() }
        }

        if (!exists) {
            when (item?.type?.ordinal) {
                0 -> {
                    // Missing id or title fall back to -1 and an empty label, and the country
                    // filter is added without a parent value.
                    filters.add(ListingFilter(value = item?.id ?: -1, label = item?.title ?: ""))
                    // Each region filter of this country, and each city filter under those
                    // regions, is dropped, since the country now covers them.
                    countries?.getRegions(item?.id ?: -1)?.forEach { region ->
                        filters.removeIf { it.value == region.id && it.parentValue == item?.id }
                        countries?.getCities(item?.id ?: -1, region.id)?.forEach { city ->
                            filters.removeIf {
                                it.value == city.id && it.parentValue == region.id &&
                                    (it as? ListingFilter)?.grandParentValue == item?.id
                            }
                        }
                    }
                    onItemSelected(item)
                }

                1 -> {
                    // The country callback fires before the filter list is changed.
                    onCountrySelected(item?.countryId)
                    filters.removeIf { it.value == item?.id && it.parentValue == item?.countryId }

                    filters.add(ListingFilter(value = item?.id ?: -1, label = item?.title ?: "", parentValue = item?.countryId ?: -1))

                    // Cities of this region are matched by id, region and country and dropped,
                    // since the region now covers them.
                    countries?.getCities(item?.countryId ?: -1, item?.id ?: -1)?.forEach { city ->
                        filters.removeIf {
                            it.value == city.id && it.parentValue == item?.id &&
                                (it as? ListingFilter)?.grandParentValue == item?.countryId
                        }
                    }

                    // When every region of the country has a filter, the regions collapse into one
                    // country filter; for example, with regions 10 and 11 of country 5, region 10
                    // already chosen and 11 just added, a filter for country 5 results.
                    countries?.getRegions(item?.countryId ?: -1)?.let { regions ->
                        if (regions.all { region -> filters.any { it.value == region.id && it.parentValue == item?.countryId } }) {
                            filters.add(
                                ListingFilter(
                                    value = item?.countryId ?: -1,
                                    label = countries?.getCountry(item?.countryId ?: -1)?.label ?: "",
                                )
                            )
                            // Removing by parent id drops the region filters of this country,
                            // which the country filter now stands for.
                            filters.removeIf { it.parentValue == item?.countryId }
                        }
                    }

                    onItemSelected(item)
                }

                2 -> {
                    // The region callback fires first; the region filter and all city filters
                    // under that region are then dropped before the city is added.
                    onRegionSelected(item?.countryId, item?.regionId)
                    filters.removeIf { it.value == item?.regionId && it.parentValue == item?.countryId }
                    filters.removeIf { it.parentValue == item?.regionId && (it as? ListingFilter)?.grandParentValue == item?.countryId }

                    filters.add(ListingFilter(value = item?.id ?: -1, label = item?.title ?: "", parentValue = item?.regionId ?: -1, grandParentValue = item?.countryId ?: -1))

                    val cities = countries?.getCities(item?.countryId ?: -1, item?.regionId ?: -1)
                    // Because the sibling cities were just dropped, this holds only when the
                    // region lists this one city or none, since all is true on an empty list; a
                    // null city list fails the check.
                    if (cities?.all { city -> filters.any { it.value == city.id && it.parentValue == item?.regionId } } == true) {
                        filters.removeIf { it.value == item?.id && it.parentValue == item?.regionId }

                        filters.add(
                            ListingFilter(
                                value = item?.regionId ?: -1,
                                label = countries?.getRegions(item?.countryId ?: -1)?.firstOrNull { it.id == item?.regionId }?.label ?: "",
                                parentValue = item?.countryId ?: -1,
                            )
                        )

                        filters.removeIf { it.parentValue == item?.regionId && (it as? ListingFilter)?.grandParentValue == item?.countryId }
                    }

                    // This is the same collapse as for a region tap: if every region of the
                    // country now has a filter, they give way to one country filter.
                    countries?.getRegions(item?.countryId ?: -1)?.let { regions ->
                        if (regions.all { region -> filters.any { it.value == region.id && it.parentValue == item?.countryId } }) {
                            filters.removeIf { it.parentValue == item?.countryId }
                            filters.add(
                                ListingFilter(
                                    value = item?.countryId ?: -1,
                                    label = countries?.getCountry(item?.countryId ?: -1)?.label ?: "",
                                )
                            )
                        }
                    }
                    onItemSelected(item)
                }

                else -> {
                    // With a null item nothing is added and onItemSelected is skipped, but the
                    // dismiss below still runs.
                    if (item != null) {
                        // Other types become keyed filters, with the type's string form as key and
                        // the country id as parent.
                        filters.add(
                            ListingKeyFilterInt(
                                _key = item.type.toString(),
                                value = item.id,
                                _label = item.name,
                                _parentValue = item.countryId,
                            )
                        )
                        onItemSelected(item)
                    }
                }
            }
        }
        // This runs on every path, including when the entry was already present and the list was
        // left unchanged.
        onDismiss()
    }
}
