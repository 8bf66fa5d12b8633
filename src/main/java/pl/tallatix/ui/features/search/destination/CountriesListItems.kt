/*
 * Renders a grouped country list into a lazy list. For each letter in groupedItems it emits one
 * sticky header followed by one CountryRow per country. A row is checked when any Filter in
 * selectedCountries has a value equal to the country id, and taps are forwarded to the two
 * callbacks as ids. Because the class is a (LazyListScope) -> Unit, an instance can be passed
 * directly as lazy list content.
 */
package pl.tallatix.ui.features.search.destination

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKText
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.state.ToggleableState
import pl.tallatix.ui.features.search.model.SearchCountriesUI

internal class CountriesListItems(
    private val groupedItems: Map<Char, List<SearchCountriesUI.Country>>?,
    private val selectedCountries: SnapshotStateList<Filter>,
    private val searchUi: SearchCountriesUI,
    private val onCountryClick: (Int) -> Unit,
    private val onSelectionChanged: (Int, Boolean) -> Unit,
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(
        scope: LazyListScope,
    ) {
        // A null map emits nothing. Headers follow the map's own iteration order, because nothing
        // here sorts letters or countries.
        groupedItems.orEmpty().forEach { (letter, items) ->
            scope.stickyHeader {
                CountryHeaderContent(
                    letter
                )
            }
            // Every row reads index 1 of countriesList for its show-more and show-less labels, so
            // that list needs at least two entries or composing a row throws. For example, filters
            // with values 3 and 7 make country 7 On and country 4 Off.
            scope.items(
                count = items.size,
            ) { index ->
                val country = items[index]
                // onCheckClick passes whether the country was selected before the tap, not the new
                // value. Only a country with regions opens, with the list's show-more/less labels.
                CountryRow(
                    horizontalPadding = 56.dp,
                    label = country.label,
                    showMoreLabel = searchUi.countriesList[1].subtitle.orEmpty(),
                    showLessLabel = searchUi.countriesList[1].hint.orEmpty(),
                    onRowClick = { onCountryClick(country.id) },
                    expandable = country.expandable,
                    expanded = country.isExpanded.value,
                    toggleableState = if (selectedCountries.any { it.value == country.id }) ToggleableState.On else ToggleableState.Off,
                    onCheckClick = { onSelectionChanged(country.id, selectedCountries.any { it.value == country.id }) },
                    isLoading = country.isLoading.value,
                )
            }
        }
    }
}

/**
 * The sticky header of one letter's countries.
 */
@Composable
internal fun CountryHeaderContent(letter: Char) {
    // The background is applied before the padding, so the tint fills the whole full-width bar,
    // padded area included.
    WAKText(
        letter.toString(),
        modifier = Modifier
            .fillMaxWidth()
            .background(WAKColors.themeColor25())
            .padding(horizontal = Paddings.medium, vertical = Paddings.small),
        style = WAKTypography.captionBoldStyle,
    )
}
