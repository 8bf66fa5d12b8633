package pl.tallatix.ui.features.search.destination

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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
 * Renders one country row with its expandable regions and their city groups. Each row is checked
 * against the shared filters list.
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
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // index must fall inside items, or the lookup throws.
        val item = items[index]
        val isParentSelectable = filters.any { it.value == item.id }

        // An empty region list counts as fully selected, because all() on an empty list is true. A
        // null list counts as false.
        val isLastChildTheParentOfTheRegion =
            (item.regions?.all { region -> filters.any { it.value == region.id && it.parentValue == item.id } }
                ?: false)

        val isChildCheckedExist =
            (item.regions?.any { region -> filters.any { it.value == region.id && it.parentValue == item.id } }
                ?: false)

        // On takes priority over Indeterminate. City filters here match on id alone, without a
        // parent check.
        val toggleableState = when {
            isParentSelectable || isLastChildTheParentOfTheRegion -> ToggleableState.On
            isChildCheckedExist || (item.cities?.any { city -> filters.any { it.value == city.id } }
                ?: false) -> ToggleableState.Indeterminate

            else -> ToggleableState.Off
        }

        Column(
            modifier = Modifier,
        ) {
            // countriesLists must hold at least two entries, because index 1 supplies these
            // labels.
            CountryRow(
                horizontalPadding = 2.dp,
                label = item.name,
                showMoreLabel = countries.countriesLists[1].title.orEmpty(),
                showLessLabel = countries.countriesLists[1].subtitle.orEmpty(),
                onRowClick = {
                    onCountryClick.invoke(item)
                },
                expandable = item.expandable,
                expanded = item.isExpanded.value,
                toggleableState = toggleableState,
                onCheckClick = {
                    if (toggleableState == ToggleableState.On) {
                        // If a region filter is still present after removal, the country comes
                        // back as a filter with no parent.
                        filters.removeAll { it.value == item.id }
                        if (item.regions?.map { it.id }?.any { regionId -> filters.any { it.value == regionId } } ?: false) {
                            filters.addIfNotExists(Filter(value = item.id, parentValue = null))
                        }
                    } else {
                        // The checkbox never adds an expandable country. Only leaf countries add a
                        // filter, and addIfNotExists keeps it from being duplicated.
                        if (!item.expandable) {
                            filters.addIfNotExists(Filter(value = item.id))
                        }
                    }
                },
                isLoading = item.isLoading.value
            )

            // Regions show only once the country is expanded and regionsUi has loaded.
            AnimatedVisibility(
                visible = item.isExpanded.value && item.regionsUi.value != null,
            ) {
                Column(modifier = Modifier) {
                    item.regions?.forEach { region ->
                        val isParentSelectableRow =
                            filters.any { it.value == item.id || (it.value == region.id && it.parentValue == item.id) }

                        val isHalfSelectedRow =
                            region.cityGroups?.any { city ->
                                filters.any {
                                    // Only a ListingFilter carries grandParentValue, so a plain
                                    // Filter never makes a region half selected.
                                    it.value == city.id && it.parentValue == region.id && (it as? ListingFilter)?.grandParentValue == item.id
                                }
                            }
                                ?: false

                        val toggleableNewState = when {
                            isParentSelectableRow -> ToggleableState.On
                            isHalfSelectedRow -> ToggleableState.Indeterminate
                            else -> ToggleableState.Off
                        }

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
                            onCheckClick = {
                                if (toggleableNewState == ToggleableState.On) {
                                    // Drops the region and every city filter under it whose
                                    // grandparent is this country.
                                    filters.removeAll { it.value == region.id || (it.parentValue == region.id && ((it as? ListingFilter)?.grandParentValue == item.id)) }
                                    // If a matching city filter survives the removal, the region
                                    // is re-added with this country as its parent.
                                    if (region.cityGroups?.map { it.id }?.any { cityId -> filters.any { it.value == cityId && (it as? ListingFilter)?.grandParentValue == item.id } }
                                        ?: false) {
                                        filters.addIfNotExists(
                                            Filter(
                                                value = region.id,
                                                parentValue = item.id
                                            )
                                        )
                                    }
                                } else {
                                    // Only non-expandable regions can be checked directly, and
                                    // they are added without a parent.
                                    if (region.expandable.not()) {
                                        filters.addIfNotExists(
                                            Filter(
                                                value = region.id,
                                            )
                                        )
                                    }
                                }
                            },
                            isLoading = region.isLoading.value
                        )

                        AnimatedVisibility(
                            visible = region.isExpanded.value,
                        ) {
                            Column(modifier = Modifier) {
                                region.cityGroups?.forEach { cityGroup ->

                                    CountryRow(
                                        horizontalPadding = Paddings.large,
                                        label = cityGroup.label,
                                        showMoreLabel = item.regionsUi.value?.regionsList?.get(2)?.showMoreLabel.orEmpty(),
                                        showLessLabel = item.regionsUi.value?.regionsList?.get(2)?.showLessLabel.orEmpty(),
                                        onRowClick = {},
                                        expandable = false,
                                        expanded = false,
                                        toggleableState = if (filters.any { it.value == cityGroup.id }) ToggleableState.On else ToggleableState.Off,
                                        onCheckClick = {
                                            if (filters.any { it.value == cityGroup.id }) {
                                                // Removes every filter with this id, whatever region
                                                // it was added under.
                                                filters.removeAll { it.value == cityGroup.id }
                                            } else {
                                                // The city is recorded with the region as its
                                                // parent.
                                                filters.addIfNotExists(
                                                    Filter(
                                                        value = cityGroup.id,
                                                        parentValue = region.id
                                                    )
                                                )
                                            }
                                        },
                                        isLoading = cityGroup.isLoading.value
                                    )

                                }
                            }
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
