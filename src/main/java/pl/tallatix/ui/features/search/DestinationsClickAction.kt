/*
 * Handles a tap on the destination input. It reports the tap to analytics, replaces the suggestion
 * list with the recent entries, shows the keyboard and opens the modal bottom sheet.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI

/**
 * UI event handler for the destination input click: tracks the click, refills the destinations list,
 *    shows the keyboard and opens the bottom sheet
 */
class DestinationsClickAction(
    private val analytics: WAKAnalytics,
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val paramsState: State<String>,
    private val destinationsState: State<SnapshotStateList<SearchAutocompleteUI.ItemUI>>,
    private val recentsState: State<SnapshotStateList<SearchAutocompleteUI.ItemUI>>,
    private val states: AppScreenStates,
) : () -> Unit {

    override fun invoke() {
        analytics.trackDetailedEvent(
            "search_section_click",
            section = "search:_destination",
            position = "input",
            sectionType = "",
            actionValue = "search",
            label = "",
            queryText = paramsState.value,
        )

        // Clearing first keeps recents from piling up on repeated taps, so afterwards the list
        // holds exactly the current recents.
        destinationsState.value.clear()
        destinationsState.value.addAll(recentsState.value)
        // When there is no keyboard controller, the keyboard is not shown.
        keyboardController?.show()
        // Showing the sheet is done inside the given scope. If the sheet state is null, nothing
        // opens.
        scope.launch {
            states.modalBottomSheetState?.show()
        }
    }
}
