/*
 * Suspending effect that, when the shared UI state holds an Error, shows the error flag and starts
 * ErrorAutoHide to clear it three seconds later.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.menu.faq.model.FaqFormUI

class ErrorCheckEffect(private val scope: CoroutineScope, private val uiState: State<OperationState<FaqFormUI>>, private val errorVisible: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (uiState.value is OperationState.Error<*>) {
            errorVisible.value = true
            // The hide is launched on the stored scope, not the one passed in, so its lifetime
            // follows that scope rather than the effect's.
            this.scope.launch(block = ErrorAutoHide(errorVisible))
        }
    }
}
