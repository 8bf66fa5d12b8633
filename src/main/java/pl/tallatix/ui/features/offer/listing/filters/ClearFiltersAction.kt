/*
 * Click handler for the filters section's clear link that records a detailed analytics click event
 * and then runs the supplied callback.
 */
package pl.tallatix.ui.features.offer.listing.filters

import pl.tallatix.ui.analytics.WAKAnalytics

class ClearFiltersAction(
    private val analytics: WAKAnalytics,
    private val onClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        analytics.trackDetailedEvent(
            "plp_click",
            "plp_filters_section",
            layerNameValue = "plp_layer",
            clickTypeValue = "button_link",
            clickTextValue = "wyczysc",
            clickNameValue = "wybrane_filtry",
            layerSearchTabValue = "",
            pageTypeValue = "search",
            buttonStateValue = "active"
        )
        // The callback runs only after the tracking call returns.
        onClick()
    }
}
