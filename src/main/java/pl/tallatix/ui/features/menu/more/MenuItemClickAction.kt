/*
 * Handles a tap on an extended_menu entry. It first logs a nav_interaction event keyed by the
 * item's slug, then picks a navigation destination by MenuItemType. Account is the only case that
 * depends on state: it reads the view model's logged value and sends users who are not logged in
 * to login instead. Every other type maps straight to a single destination.
 */
package pl.tallatix.ui.features.menu.more

import pl.tallatix.R
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.toAnalyticsSlug

class MenuItemClickAction(
    private val analytics: WAKAnalytics,
    private val menuItemType: MenuItemType,
    private val viewModel: MoreViewModel,
) : () -> Unit {
    override fun invoke() {
        analytics.trackDetailedEvent(
            eventName = "nav_interaction",
            menuLevelValue = "extended_menu",
            clickTypeValue = "button_link",
            clickTextValue = menuItemType.slug.toAnalyticsSlug(),
            labelValue = "",
            pageTypeValue = "homepage",
            label2Value = "",
            buttonStateValue = "active",
        )

        // Destinations are passed as integer literals, except Server, which uses the generated
        // R.id constant.
        when (menuItemType) {
            MenuItemType.Help -> viewModel.navigationDispatcher.navigate(2131361805)
            MenuItemType.Account -> {
                // Logged-in users open their account, others go through login first
                if (viewModel.logged.value.successValue == true) {
                    viewModel.navigationDispatcher.navigate(2131361793)
                } else {
                    // Uses the same login call and arguments as LogoutAction.
                    viewModel.navigationDispatcher.toLogin(2, "OrdersFragment")
                }
            }
            MenuItemType.LegalInfo -> viewModel.navigationDispatcher.navigate(2131361824)
            MenuItemType.RateApp -> viewModel.navigationDispatcher.navigate(2131361826)
            MenuItemType.Other -> viewModel.navigationDispatcher.navigate(2131361823)
            MenuItemType.Salerooms -> viewModel.navigationDispatcher.navigate(2131361833)
            MenuItemType.Server -> viewModel.navigationDispatcher.navigate(R.id.serverFragment)
        }
    }
}
