/*
 * Share handler: it logs an app_share click event through the view model's analytics, then passes
 * the remote-config share text to the navigation dispatcher.
 */
package pl.tallatix.ui.features.menu.more

import pl.tallatix.ui.utils.RemoteConfigKeys

class ShareAppAction(
    private val viewModel: MoreViewModel,
) : () -> Unit {
    override fun invoke() {
        val shareText = RemoteConfigKeys.shareText

        viewModel.analytics.trackDetailedEvent(
            eventName = "app_share",
            actionValue = "click",
        )
        viewModel.navigationDispatcher.share(shareText)
    }
}
