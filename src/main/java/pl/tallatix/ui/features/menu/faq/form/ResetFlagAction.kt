package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState

/**
 * Callback that sets the shared boolean flag to false each time it runs.
 */
class ResetFlagAction(private val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.value = false
    }
}
