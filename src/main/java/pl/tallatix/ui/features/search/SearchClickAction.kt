/*
 * Handles a tap on the search parameters field. It clears the selected card type, collapses the
 * expanded state and logs the click, then starts a scroll to the stored offset.
 */
package pl.tallatix.ui.features.search

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics

internal class SearchClickAction(
    private val scrollState: ScrollState,
    private val offsetState: MutableIntState,
    private val cardTypeState: MutableState<SearchCardType?>,
    private val expandedState: MutableState<Boolean>,
    private val pageTypeState: State<String>,
    private val scope: CoroutineScope,
    private val analytics: WAKAnalytics,
) : () -> Unit {
    override fun invoke() {
        cardTypeState . value = null
        expandedState.value = false
        // Analytics is sent before the scroll starts, with the page type read at tap time.
        analytics . trackDetailedEvent(
            name = "search_section_click",
            section = "search:_parameters",
            sectionstyle = "input",
            clickcategory = "destination",
            clicklabel = "",
            clickvalue = "",
            clicktarget = pageTypeState.value,
        )
        if (cardTypeState . value == null) {
            // The scroll runs in a new coroutine from the given scope, so invoke returns without
            // waiting for it.
            scope . launch { ScrollToOffsetAction(scrollState, offsetState).run() }
        }
    }
}
