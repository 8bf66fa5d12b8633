/*
 * Does nothing when expandedState is false. When it is true, the function sets
 * expandedMutableState to true and launches resetFlagAfterDelay in the given scope, and every such
 * call starts another coroutine.
 */
package pl.tallatix.ui.features.menu.faq

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun FaqScreenEffect(
    scope: CoroutineScope,
    expandedState: State<Boolean>,
    expandedMutableState: MutableState<Boolean>,
) {
    if (expandedState.value) {
        expandedMutableState.value = true
        scope.launch { expandedMutableState.resetFlagAfterDelay() }
    }
}
