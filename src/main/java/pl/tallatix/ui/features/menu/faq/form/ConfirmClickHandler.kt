/*
 * Builds a confirm callback that marks the form submitted and toggles visible; only when valid is
 * already true does it call onSubmit, storing the result in firstScroll.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState

internal fun ConfirmClickHandler(
    visible: MutableState<Boolean>,
    submitted: MutableState<Boolean>,
    valid: MutableState<Boolean>,
    firstScroll: MutableState<Boolean>,
    onSubmit: () -> Boolean
): (Boolean) -> Unit {
    return {
        submitted.value = true
        visible.value = visible.value.not()
        if (valid.value) {
            val sent = onSubmit()
            firstScroll.value = sent
        }
    }
}
