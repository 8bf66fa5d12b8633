/*
 * Click action that navigates to the destination in RemoteConfigKeys.manageOneLogin and then
 * records a detailed analytics event built only from fixed values.
 */
package pl.tallatix.ui.features.menu.account

import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.utils.RemoteConfigKeys

internal class ManageOneLoginAction(
    private val viewModel: AccountViewModel,
    private val analytics: WAKAnalytics,
) : () -> Unit {

    override fun invoke() {
        viewModel.navigationDispatcher.navigate(
            RemoteConfigKeys.manageOneLogin,
        )
        // Tracking runs after navigate, so if navigate throws, no event is sent.
        analytics.trackDetailedEvent(
            eventName = "nav_interaction",
            menuLevelValue = "extended_menu",
            clickTypeValue = "button_link",
            clickTextValue = "zarzadzaj_1login",
            sectionNameValue = "twoje_konto",
            pageTypeValue = "homepage",
            labelValue = "",
            buttonStateValue = "active",
        )
    }
}
