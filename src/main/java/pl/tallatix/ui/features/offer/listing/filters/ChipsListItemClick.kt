package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI

internal data class ChipsListItemClick(
    val analytics: WAKAnalytics,
    val selectedKeys: SnapshotStateList<String>,
    val filterUi: FilterUI,
    val onDeselect: () -> Unit,
    val keyboardController: SoftwareKeyboardController?,
) : () -> Unit {
    override fun invoke() {
        // The label is chosen before the toggle below, so the logged text is the one the user
        // tapped.
        analytics.trackDetailedEvent(
            eventCategory = "plp_click",
            eventSection = "plp_filters_section",
            eventLayer = "plp_layer",
            eventState = "button_link",
            eventLabel =
                if (!selectedKeys.contains(filterUi.type)) {
                    filterUi.expandableMoreLabel.orEmpty()
                } else {
                    filterUi.expandableLessLabel.orEmpty()
                }.toAnalyticsSlug(),
            eventLabel2 = filterUi.title?.toAnalyticsSlug(),
            eventLabel3 = "",
            eventPageType = "search",
            eventSearchState = "active",
        )

        // A type present in selectedKeys shows its less label; removing it also fires onDeselect.
        if (selectedKeys.contains(filterUi.type)) {
            selectedKeys.remove(filterUi.type)
            onDeselect()
        } else {
            selectedKeys.add(filterUi.type)
        }
        // Skipped when no keyboard controller is available.
        keyboardController?.hide()
    }
}
