/*
 * Opens the filters bottom sheet. After logging the click, it marks the sheet type as Filters and
 * removes the current filter keys from both the selected and applied lists. It then empties
 * filterKeys and shows the sheet through screenStates from a coroutine.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

internal class OpenFiltersAction(
    private val analytics: WAKAnalytics,
    private val scope: CoroutineScope,
    private val sheetState: MutableState<BottomSheetType?>,
    private val selectedFilters: State<SnapshotStateList<ListingKeyFilter>>,
    private val filterKeys: State<SnapshotStateList<ListingKeyFilter>>,
    private val appliedFilters: State<SnapshotStateList<ListingKeyFilter>>,
    private val screenStates: AppScreenStates
) : () -> Unit {
    override fun invoke() {
        analytics.trackDetailedEvent(
            eventName = "plp_click",
            sectionNameValue = "plp_top_section",
            layerNameValue = "plp_layer",
            clickTypeValue = "button_primary",
            clickTextValue = "filtrowanie",
            clickNameValue = "",
            layerSearchTabValue = "",
            pageTypeValue = "search",
            buttonStateValue = "active"
        )
        // The sheet type is set before ShowBottomSheet is launched, so it is already in place when
        // the sheet is shown.
        sheetState.value = BottomSheetType.Filters
        // Both removals must run before filterKeys is cleared; clearing it first would leave
        // nothing to remove.
        selectedFilters.value.removeAll(filterKeys.value)
        appliedFilters.value.removeAll(filterKeys.value)
        filterKeys.value.clear()
        scope.launch { ShowBottomSheet(screenStates) }
    }

}
