/*
 * Builds a no-argument callback that sets the given visibility state to false.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.runtime.MutableState

fun visibilityDismissHandler(isVisible: MutableState<Boolean>) = {
    isVisible.value = false
}
