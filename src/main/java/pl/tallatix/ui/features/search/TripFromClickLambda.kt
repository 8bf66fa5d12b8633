/*
 * Handles a tap on the trip-from field the same way the date handler does, but toggles the
 * Departure card. It logs a click event tagged trip_from, then toggles the card, expands the panel
 * and scrolls when the card opens.
 */
package pl.tallatix.ui.features.search

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics

fun TripFromClickLambda(
    analytics: WAKAnalytics,
    scope: CoroutineScope,
    parametersState: State<String?>,
    cardTypeState: MutableState<SearchCardType?>,
    expandedState: MutableState<Boolean>,
    scrollState: ScrollState,
    scrollOffsetState: MutableIntState
): () -> Unit = {
    analytics.trackEventDefaults(
        "search_section_click",
        pageType = "search:_parameters",
        section = "input",
        element = "trip_from",
        elementLabel = "",
        elementValue = "",
        query = parametersState.value
    )
    cardTypeState.value = if (cardTypeState.value == SearchCardType.Departure) null
    else SearchCardType.Departure
    expandedState.value = true
    if (cardTypeState.value == SearchCardType.Departure) {
        // For example, null or Date becomes Departure and scrolls; Departure becomes null and
        // skips the scroll, though expandedState is still set to true.
        scope.launch {
            scrollState.scrollTo(scrollOffsetState.intValue)
        }
    }
}
