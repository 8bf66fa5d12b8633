/*
 * Renders one country entry of a destination list as a checkbox row. When the entry is expanded
 * and its regions have loaded, one row per region follows, each with its city content, and a
 * divider closes the entry. Each checkbox state is worked out on every composition by matching
 * filter values and parent values in the shared filters list against country, region and city ids.
 * Clicks on country and region rows go to the callbacks, while checkbox clicks edit filters in
 * place, so all rows read the same list.
 */
package pl.tallatix.ui.features.search.destination

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.model.SearchCountriesUI
import pl.tallatix.ui.features.search.model.SearchRegionsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.widgets.WAKDivider

/**
 * Holds the list data and callbacks; invoke renders the country found at index in items.
 */
class CountriesItemContent(
    val items: List<SearchCountriesUI.Country>,
    val filters: SnapshotStateList<Filter>,
    val countries: SearchCountriesUI,
    val onCountryClick: (SearchCountriesUI.Country) -> Unit,
    val onRegionClick: (SearchRegionsUI.Region, SearchCountriesUI.Country) -> Unit
) {
    @Composable
    operator fun invoke(
        index: Int,
    ) {
        val item = items[index]
        // Any filter whose value equals the country id marks it selected, whatever its
        // parentValue.
        val isParentSelectable = filters.any { it.value == item.id }

        // For regions R1 and R2, this is true only when both have a filter with this country as
        // parent; with only R1 it is false. A null regions list gives false, and an empty one
        // gives true.
        val isLastChildTheParentOfTheRegion =
            (item.regions?.all { region -> filters.any { it.value == region.id && it.parentValue == item.id } }
                ?: false)

        val isChildCheckedExist =
            (item.regions?.any { region -> filters.any { it.value == region.id && it.parentValue == item.id } }
                ?: false)

        // On wins over Indeterminate. With only R1 checked the row is Indeterminate, and so it is
        // when any filter value equals a city id under any region, whatever that filter's parent.
        val toggleableState = when {
            isParentSelectable || isLastChildTheParentOfTheRegion -> ToggleableState.On
            isChildCheckedExist || (item.regions?.flatMap { it.cityGroups.orEmpty() }?.any { city -> filters.any { it.value == city.id } }
                ?: false) -> ToggleableState.Indeterminate

            else -> ToggleableState.Off
        }

        Column(
            modifier = Modifier,
        ) {
            // countriesList must hold at least two entries, because index 1 supplies these
            // labels.
            CountryRow(
                horizontalPadding = 2.dp,
                label = item.name,
                showMoreLabel = countries.countriesList[1].subtitle.orEmpty(),
                showLessLabel = countries.countriesList[1].hint.orEmpty(),
                onRowClick = {
                    onCountryClick.invoke(item)
                },
                expandable = item.expandable,
                expanded = item.isExpanded.value,
                toggleableState = toggleableState,
                onCheckClick = {
                    if (toggleableState == ToggleableState.On) {
                        // Unchecking drops the country filter and the region filters parented to
                        // this country; city filters stay.
                        filters.removeAll { it.value == item.id || (it.parentValue == item.id && item.regions?.any { region -> region.id == it.value } == true) }
                        // If a filter with a region id remains, one with another parentValue, the
                        // country filter is added back with no parent.
                        if (item.regions?.map { it.id }?.any { regionId -> filters.any { it.value == regionId } } ?: false) {
                            filters.addIfNotExists(ListingFilter(value = item.id, _label = item.label, _parentValue = null))
                        }
                    } else {
                        // Checking an expandable country adds nothing here; only non-expandable
                        // countries become a filter directly.
                        if (!item.expandable) {
                            filters.addIfNotExists(ListingFilter(value = item.id, _label = item.label))
                        }
                    }
                },
                isLoading = item.isLoading.value
            )

            // Region rows appear only while expanded and after regionsUi is set.
            AnimatedVisibility(
                visible = item.isExpanded.value && item.regionsUi.value != null,
            ) {
                Column(modifier = Modifier) {
                    // A region row is On when the country itself is a filter or the region has a
                    // filter parented to this country.
                    item.regions?.forEach { region ->
                        val isParentSelectableRow =
                            filters.any { it.value == item.id || (it.value == region.id && it.parentValue == item.id) }

                        val isHalfSelectedRow =
                            region.cityGroups?.any { city ->
                                filters.any {
                                    // A city counts only when it is parented to this region and
                                    // grandparented to this country, so filters that are not a
                                    // ListingFilter never match.
                                    it.value == city.id && it.parentValue == region.id && (it as? ListingFilter)?.grandParentValue == item.id
                                }
                            }
                                ?: false

                        val toggleableNewState = when {
                            isParentSelectableRow -> ToggleableState.On
                            isHalfSelectedRow -> ToggleableState.Indeterminate
                            else -> ToggleableState.Off
                        }

                        // Show-more and show-less labels come from the first regionsList entry and
                        // stay empty while regionsUi is null.
                        CountryRow(
                            horizontalPadding = Paddings.medium,
                            label = region.label,
                            showMoreLabel = item.regionsUi.value?.regionsList?.get(0)?.showMoreLabel.orEmpty(),
                            showLessLabel = item.regionsUi.value?.regionsList?.get(0)?.showLessLabel.orEmpty(),
                            onRowClick = {
                                onRegionClick.invoke(region, item)
                            },
                            expandable = region.expandable,
                            expanded = region.isExpanded.value,
                            toggleableState = toggleableNewState,
                            // Folds the region into its country, or the country into its
                            // other regions, as the tree's selection requires.
                            onCheckClick = CountryToggleAction(toggleableState, toggleableNewState, filters, item, region),
                            isLoading = region.isLoading.value
                        )

                        AnimatedVisibility(
                            visible = region.isExpanded.value,
                        ) {
                            RegionCitiesContent(region, filters, item)
                        }
                    }
                }
            }

            WAKDivider(
                modifier = Modifier
                    .padding(
                        start = Paddings.large,
                        end = Paddings.medium
                    ),
            )
        }
    }
}

/**
 * Adds the filter unless an equal one is already in the list.
 */
internal fun SnapshotStateList<Filter>.addIfNotExists(filter: Filter) {
    // Duplicates are judged by Filter equality, so an equal filter is never added twice.
    if (!contains(filter)) add(filter)
}
