/*
 * Effect body that, once the observed state holds a non-null value, hides the screen's modal
 * bottom sheet and reports the hidden logout modal to the view model.
 */
package pl.tallatix.ui.features.menu.more

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MoreScreenMoreScreen62(
    private val scope: CoroutineScope,
    private val viewModel: MoreViewModel,
    private val state: State<Unit?>,
    private val states: AppScreenStates
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        if (state.value != null) {
            scope.launch {
                states.modalBottomSheetState?.hide()
            }
            // Runs right away, without waiting for the launched hide to finish.
            viewModel.logoutModalHidden()
        }
    }
}
