package pl.tallatix.ui.navigation

import android.app.Activity
import android.content.Intent
import android.provider.Settings

/**
 * The system's location settings, to switch location on.
 */
object ToLocationSettingsAction : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
