/*
 * Builds a click handler that marks the sheet as Delete before opening it in a coroutine, because
 * showing the sheet suspends.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun WishListScreenDeleteAction(
    coroutineScope: CoroutineScope,
    bottomSheetTypeState: MutableState<BottomSheetType?>,
    screenStates: AppScreenStates
): () -> Unit = {
    bottomSheetTypeState.value = BottomSheetType.Delete
    coroutineScope.launch {
        // With no modal sheet state, the safe call skips opening.
        screenStates.modalBottomSheetState?.show()
    }
}
