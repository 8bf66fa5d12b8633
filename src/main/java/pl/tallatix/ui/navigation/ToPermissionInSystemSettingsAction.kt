package pl.tallatix.ui.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The app's page in the system settings, where a refused permission can be granted.
 */
object ToPermissionInSystemSettingsAction : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
