/*
 * Records a button_link search_section_click event for a country row link and then runs onClick.
 */
package pl.tallatix.ui.features.search.destination

import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.search.*
import pl.tallatix.ui.analytics.toAnalyticsSlug

internal class CountryRowLinkClick(
    private val analytics: WAKAnalytics,
    private val useCountryName: Boolean,
    private val countryName: String,
    private val alternateName: String,
    private val label: String,
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // useCountryName picks whether countryName or alternateName is slugged into the partial
        // label; for example, false sends the slug of alternateName. The label is sent without
        // slugging, and value and section are sent empty.
        analytics.trackDetailedEventDefaults(
            eventName = "search_section_click",
            previousScreen = "search:_destination",
            actionElementHierarchy = "button_link",
            actionElementPartialLabel = (if (useCountryName) countryName else alternateName).toAnalyticsSlug(),
            actionElementValue = "",
            actionElementSection = "",
            actionElementLabel = label
        )
        onClick()
    }
}
