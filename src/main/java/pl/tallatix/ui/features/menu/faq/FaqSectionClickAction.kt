/*
 * Builds a click handler for a FAQ section, remembered per view model, section and analytics
 * instance.
 */
package pl.tallatix.ui.features.menu.faq

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.menu.faq.model.FaqUI

@Composable
internal fun FaqSectionClickAction(
    viewModel: FaqViewModel,
    section: FaqUI.Section?,
    analytics: WAKAnalytics,
): () -> Unit =
    remember(viewModel, section, analytics) {
        fun() {
            // The event is logged before navigation. Every label is fixed except the click text,
            // which is the section name turned into a slug, or null when the section or its name
            // is null.
            analytics.trackDetailedEvent(
                eventName = "nav_interaction",
                menuLevelValue = "extended_menu",
                clickTypeValue = "button_link",
                clickTextValue = section?.name?.toAnalyticsSlug(),
                sectionNameValue = "pomoc_i_kontakt",
                pageTypeValue = "homepage",
                labelValue = "",
                buttonStateValue = "active",
            )
            // The section must be non-null here. A null section throws at click time, after the
            // analytics event has already been sent.
            viewModel navigate section!!.url
        }
    }
