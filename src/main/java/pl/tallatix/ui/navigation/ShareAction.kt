/*
 * Opens the system share sheet with a piece of plain text.
 */
package pl.tallatix.ui.navigation

import android.app.Activity
import android.content.Intent

/**
 * The system share sheet with [text].
 */
class ShareAction(private val text: String) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // createChooser shows the picker every time, even when a default app has been set.
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
