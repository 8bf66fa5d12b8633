/*
 * Sets the dismissed flag back to false each time it is invoked.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState

private class FaqFormDismissReset(
    private val dismissed: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dismissed.value = false
    }
}
