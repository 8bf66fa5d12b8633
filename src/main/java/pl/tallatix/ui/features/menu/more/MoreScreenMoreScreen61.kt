/*
 * Effect body that hides the screen's modal bottom sheet once the observed operation state's
 * success value is false.
 */
package pl.tallatix.ui.features.menu.more

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MoreScreenMoreScreen61(
    private val scope: CoroutineScope,
    private val state: State<OperationState<Boolean>>,
    private val states: AppScreenStates
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        // A true or null success value leaves the sheet as it is.
        if (state.value.successValue == false) {
            scope.launch {
                // With no modal sheet state present, the safe call skips hiding.
                states.modalBottomSheetState?.hide()
            }
        }
    }
}
