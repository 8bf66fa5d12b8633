package pl.tallatix.ui.features.offer.listing.filters

import pl.tallatix.ui.analytics.WAKAnalytics

class ClearFiltersAction(
    private val analytics: WAKAnalytics,
    private val onClick: () -> Unit
) : () -> Unit {

    /**
     * The click is recorded before onClick runs, so it is logged even if onClick then fails.
     */
    override fun invoke() {
        analytics.trackDetailedEvent(
            "plp_click",
            "plp_filters_section",
            layer = "plp_layer",
            type = "button_link",
            detail1 = "wyczysc",
            detail2 = "wybrane_filtry",
            detail3 = "",
            location = "search",
            status = "active"
        )
        // Any reset of the filter state is left to the caller.
        onClick()
    }
}
