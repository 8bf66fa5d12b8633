/*
 * Sends one search_section_click analytics event for a tapped country row and then calls onClick.
 * Because the event is sent first, it is recorded before onClick changes any selection.
 */
package pl.tallatix.ui.features.search.destination

import androidx.compose.ui.state.ToggleableState
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.search.*
import pl.tallatix.ui.analytics.toAnalyticsSlug

internal class CountryRowItemClick(
    private val analytics: WAKAnalytics,
    private val checkState: ToggleableState,
    private val countryName: String,
    private val countryCode: String,
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The hierarchy string comes from checkState as captured at construction. On picks the
        // first value, while Off and Indeterminate pick the second. Value and section are sent
        // empty.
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
