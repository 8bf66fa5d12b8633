/*
 * Renders the internet error toast from an optional operation error; its close button writes false
 * to the shared error flag.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.widgets.WAKInternetErrorToast

class ErrorToastContent(
    private val errorState: MutableState<Boolean?>,
    private val error: OperationState.Error<*>?
) {

    @Composable
    fun invoke(scope: AnimatedVisibilityScope) {
        // Keyed on errorState, so the same lambda is reused across recompositions until the state
        // object changes.
        val onClick = remember(errorState) { { errorState.value = false } }
        WAKInternetErrorToast(
            onCloseClick = onClick,
            onActionClick = null,
            title = error?.errorDetails?.title ?: " ",
            message = error?.errorDetails?.message ?: " ",
        )
    }
}
