/*
 * Returns a handler, remembered per state object, that sets the given Boolean state to false.
 */
package pl.tallatix.ui.features.menu.faq

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun FaqHideFlagAction(state: MutableState<Boolean>): () -> Unit =
    remember(state) { fun() { state.value = false } }
