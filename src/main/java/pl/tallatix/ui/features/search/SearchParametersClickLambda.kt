/*
 * Handles a tap on the date field. It logs an analytics event with the current parameters query,
 * toggles the date card open or shut, and sets the panel expanded. When the card opens, it scrolls
 * to a stored offset.
 */
package pl.tallatix.ui.features.search

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics

fun SearchParametersClickLambda(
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
        element = "date",
        elementLabel = "",
        elementValue = "",
        query = parametersState.value
    )
    cardTypeState.value = if (cardTypeState.value == SearchCardType.Date) null
    else SearchCardType.Date
    expandedState.value = true
    if (cardTypeState.value == SearchCardType.Date) {
        // The scroll happens only when the card opens. ScrollState.scrollTo suspends, so it is
        // launched in the scope, and it jumps to the offset without animating.
        scope.launch {
            scrollState.scrollTo(scrollOffsetState.intValue)
        }
    }
}
