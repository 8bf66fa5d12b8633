/*
 * Opens or closes the destination filters and keeps the selected card type in step, then logs the
 * click to analytics.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import pl.tallatix.ui.analytics.WAKAnalytics

internal class ToggleDestinationAction(
    private val analytics: WAKAnalytics,
    private val filtersVisible: MutableState<Boolean>,
    private val cardTypeState: MutableState<SearchCardType?>,
    private val pageTypeState: State<String>,
) : () -> Unit {
    override fun invoke() {
        filtersVisible . value = !filtersVisible.value
        // Reads the flag after flipping it: hidden becomes visible and sets Destination, while
        // visible becomes hidden and sets null.
        cardTypeState . value = if (filtersVisible.value) SearchCardType.Destination else null
        analytics . trackDetailedEvent(
            name = "search_section_click",
            section = "search:_destination",
            sectionstyle = "button_click",
            clickcategory = "kraje_od_a_do_z",
            clicklabel = "top_10",
            clickvalue = "",
            clicktarget = (pageTypeState.value),
        )
    }
}
