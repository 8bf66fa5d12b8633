/*
 * Runs on every focus change of the field it is attached to. Only when focus is gained does it
 * start a coroutine in the given scope, which snaps the list so item index 2 is at the top.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FocusScrollHandler(
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            scope.launch {
                ScrollToItemTwoEffect(listState = listState)
            }
        }
    }
}
