/*
 * Wraps a country row click so that one search_section_click analytics event is sent and then
 * onClick runs. The event's partial label is the slugged country name, and its label is the
 * country code.
 */
package pl.tallatix.ui.features.search.destination

import androidx.compose.ui.state.ToggleableState
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.search.*
import pl.tallatix.ui.analytics.toAnalyticsSlug

internal class CountryRowClick(
    private val analytics: WAKAnalytics,
    private val checkState: ToggleableState,
    private val countryName: String,
    private val countryCode: String,
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // checkState is fixed at construction, so it reports the state before the click.
        // Indeterminate falls into the else branch.
        analytics.trackDetailedEventDefaults(
            eventName = "search_section_click",
            previousScreen = "search:_destination",
            actionElementHierarchy = if (checkState == ToggleableState.On) {
                "d:_checkbox"
            } else {
                "a:_checkbox"
            },
            actionElementPartialLabel = countryName.toAnalyticsSlug(),
            actionElementValue = "",
            actionElementSection = "",
            actionElementLabel = countryCode
        )
        onClick()
    }
}
