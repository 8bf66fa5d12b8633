/*
 * Flips a shared boolean state on each call.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal inline fun OrderNumberToggleAction(state: MutableState<Boolean>): () -> Unit = {
    state.value = !state.value
}
