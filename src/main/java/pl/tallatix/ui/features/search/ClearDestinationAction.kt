package pl.tallatix.ui.features.search

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.search.model.SearchCountriesUI

/**
 * Clears the chosen countries and regions, then logs the click.
 */
internal class ClearDestinationAction(
    private val analytics: WAKAnalytics,
    private val selectedCountries: State<SnapshotStateList<Int>>,
    private val selectedRegions: State<SnapshotStateList<Int>>,
    private val destinationState: State<SearchUIState<SearchCountriesUI>>,
) : () -> Unit {
    override fun invoke() {
        SearchScreenKt.getDestinationList(selectedCountries) . clear()
        SearchScreenKt.getDateList(selectedRegions) . clear()
        // Logged on every click, even when both lists were already empty.
        analytics . trackDetailedEvent(
            name = "search_section_click",
            section = "search:_destination",
            sectionstyle = "button_link",
            clickcategory = "wyczysc",
            clicklabel = "",
            clickvalue = "",
            clicktarget = SearchScreenKt.getQueryText(destinationState),
        )
    }
}
