/*
 * Click handler for the filters section's close icon that records an analytics click event,
 * empties the shared selected-filters list and hides the soft keyboard.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import pl.tallatix.ui.analytics.WAKAnalytics

class CloseFiltersAction(
    private val analytics: WAKAnalytics,
    private val selectedFilters: SnapshotStateList<*>,
    private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        analytics.trackDetailedEvent(
            "plp_click",
            "plp_filters_section",
            layerNameValue = "plp_layer",
            clickTypeValue = "icon",
            clickTextValue = "",
            clickNameValue = "close",
            layerSearchTabValue = "",
            pageTypeValue = "search",
            buttonStateValue = "active"
        )
        // Clearing the snapshot list notifies every composable reading it, and the star element
        // type lets any list of selections be passed.
        selectedFilters.clear()
        // When the controller is null, hiding is skipped.
        keyboardController?.hide()
    }
}
