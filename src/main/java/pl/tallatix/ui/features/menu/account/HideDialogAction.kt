/*
 * Function object that hides the dialog by setting the shared visibility state to false.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.MutableState

internal class HideDialogAction(
    private val showDialogState: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        showDialogState.value = false
    }
}
