package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState

/**
 * Callback that flips the shared expanded flag, so two calls in a row restore its value.
 */
class ToggleExpanded(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
