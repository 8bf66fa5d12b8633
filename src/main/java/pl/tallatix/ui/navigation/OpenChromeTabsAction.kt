package pl.tallatix.ui.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import pl.tallatix.ui.utils.RemoteConfigKeys

/**
 * Opens [url] in a Custom Tab: a view intent with the Custom Tabs session extra, which a browser
 * that supports it shows over the app, and any other browser as a plain page. Without a browser
 * the app name is shown as the global message, as for the dialer.
 */
class OpenChromeTabsAction(
    private val url: String,
    private val navigationDispatcher: MainNavigationDispatcher,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .putExtras(Bundle().apply { putBinder(EXTRA_SESSION, null) })
        try {
            activity.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            navigationDispatcher.showGlobalMessage(RemoteConfigKeys.appName)
        }
    }

    private companion object {
        const val EXTRA_SESSION = "android.support.customtabs.extra.SESSION"
    }
}
