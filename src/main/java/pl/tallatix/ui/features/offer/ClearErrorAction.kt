/*
 * A no-argument callback that resets a shared error flag to null.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.MutableState

class ClearErrorAction(
    private val errorState: MutableState<Boolean?>,
) : () -> Unit {
    override fun invoke() {
        errorState.value = null
    }
}
