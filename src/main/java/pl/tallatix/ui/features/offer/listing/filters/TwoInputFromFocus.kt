package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.ui.focus.FocusState
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI

/** Tracks focus gained on the "od" box and notifies the caller. */
internal class TwoInputFromFocus(
    private val analytics: WAKAnalytics,
    private val filterUi: FilterUI,
    private val onFocusGained: () -> Unit,
) : (FocusState) -> kotlin.Unit {
    /**
     * This runs on every focus change. When isFocused is false, nothing is tracked and the caller is not
     * notified.
     */
    override fun invoke(it: FocusState) { if (it.isFocused) {
                            // "od" marks the lower box. A null title sends null here, with no
                            // fallback label.
                            analytics.trackDetailedEvent("plp_click", "plp_filters_section", null, null, "plp_layer", "input", "od", filterUi.title?.toAnalyticsSlug(), "", "search", null, "active", null, null, null, null, null, null, null, null, null, null, null, null)
                            onFocusGained()
                        }}
}
