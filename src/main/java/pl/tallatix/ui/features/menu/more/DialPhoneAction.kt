/*
 * Click handler used as a no-argument function: it reads the phone number from remote config, logs
 * a small_menu nav_interaction event with that number slugged as the click text, then has the view
 * model's navigation dispatcher dial it.
 */
package pl.tallatix.ui.features.menu.more

import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.utils.RemoteConfigKeys

class DialPhoneAction(
    private val analytics: WAKAnalytics,
    private val viewModel: MoreViewModel,
) : () -> Unit {
    override fun invoke() {
        // Read once into a local so the same value is both tracked and dialed.
        val phone = RemoteConfigKeys.phoneNumber
        analytics.trackDetailedEvent(
            eventName = "nav_interaction",
            menuLevelValue = "small_menu",
            clickTypeValue = "button_link",
            clickTextValue = phone.toAnalyticsSlug(),
            labelValue = "telefon",
            pageTypeValue = "homepage",
            label2Value = "",
            buttonStateValue = "active",
        )
        viewModel.navigationDispatcher.dialPhone(phone)
    }
}
