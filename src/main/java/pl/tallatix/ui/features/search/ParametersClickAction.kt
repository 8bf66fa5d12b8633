/*
 * Handles a tap on the participants input. It reports the tap to analytics, opens or closes the
 * participants card and, when the card opens, scrolls to the stored offset.
 */
package pl.tallatix.ui.features.search

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics

/**
 * UI event handler for the participants input click: tracks the click, toggles the participants
 *    card and scrolls to it when it gets opened
 */
class ParametersClickAction(
    private val analytics: WAKAnalytics,
    private val scope: CoroutineScope,
    private val paramsState: State<String>,
    private val cardTypeState: MutableState<SearchCardType?>,
    private val filtersState: State<SnapshotStateList<String?>>,
    private val expandedState: MutableState<Boolean>,
    private val scrollState: ScrollState,
    private val scrollOffsetState: MutableIntState,
) : () -> Unit {

    override fun invoke() {
        analytics.trackDetailedEvent(
            "search_section_click",
            section = "search:_parameters",
            position = "input",
            sectionType = "participants",
            actionValue = "",
            label = "",
            queryText = paramsState.value,
        )

        // A tap while the participants card is shown sets the type to null, which closes it. Any
        // other state, including another card type, switches to participants.
        cardTypeState.value = if (cardTypeState.value == SearchCardType.Participants) null else {
            // Null entries are dropped only when the card is being opened.
            filtersState.value.removeIf { it == null }
            SearchCardType.Participants
        }
        // This is set to true whether the card opens or closes.
        expandedState.value = true

        // This is read after the assignment, so scrolling happens only on the tap that opened the
        // card.
        if (cardTypeState.value == SearchCardType.Participants) {
            scope.launch {
                scrollState.scrollTo(scrollOffsetState.intValue)
            }
        }
    }
}
