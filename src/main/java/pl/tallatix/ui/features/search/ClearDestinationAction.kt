/*
 * Clears the chosen countries and regions, then reports the click to analytics with the current
 * page type as its target.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.analytics.WAKAnalytics

internal class ClearDestinationAction(
    private val analytics: WAKAnalytics,
    private val selectedCountries: State<SnapshotStateList<*>>,
    private val selectedRegions: State<SnapshotStateList<*>>,
    private val pageTypeState: State<String>,
) : () -> Unit {
    override fun invoke() {
        selectedCountries.value . clear()
        selectedRegions.value . clear()
        // Tracking runs after both lists are cleared, and pageTypeState is read at click time, so
        // the event carries the page shown when tapped.
        analytics . trackDetailedEvent(
            name = "search_section_click",
            section = "search:_destination",
            sectionstyle = "button_link",
            clickcategory = "wyczysc",
            clicklabel = "",
            clickvalue = "",
            clicktarget = pageTypeState.value,
        )
    }
}
