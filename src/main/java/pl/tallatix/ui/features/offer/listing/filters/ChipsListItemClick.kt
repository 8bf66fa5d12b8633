/*
 * Handles a click on the expand/collapse button by recording an analytics event, then flipping the
 * filter's type in the shared selectedKeys list, then hiding the keyboard.
 */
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
        // The click text is computed before the toggle below, so it records the label the user
        // tapped.
        analytics.trackDetailedEvent(
            eventName = "plp_click",
            sectionNameValue = "plp_filters_section",
            layerNameValue = "plp_layer",
            clickTypeValue = "button_link",
            clickTextValue =
                if (!selectedKeys.contains(filterUi.type)) {
                    filterUi.expandableMoreLabel.orEmpty()
                } else {
                    filterUi.expandableLessLabel.orEmpty()
                }.toAnalyticsSlug(),
            clickNameValue = filterUi.title?.toAnalyticsSlug(),
            layerSearchTabValue = "",
            pageTypeValue = "search",
            buttonStateValue = "active",
        )

        // Collapsing removes the type and calls onDeselect. Expanding only adds the type, so
        // onDeselect never runs on expand.
        if (selectedKeys.contains(filterUi.type)) {
            selectedKeys.remove(filterUi.type)
            onDeselect()
        } else {
            selectedKeys.add(filterUi.type)
        }
        keyboardController?.hide()
    }
}
