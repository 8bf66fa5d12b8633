/*
 * Callback that opens the bound activity-result launcher with a wildcard MIME type, so any kind of
 * file can be picked.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.activity.compose.ManagedActivityResultLauncher

class PickFileAction(private val launcher: ManagedActivityResultLauncher<String, *>) : () -> Unit {
    override fun invoke() {
        launcher.launch("*/*")
    }
}
