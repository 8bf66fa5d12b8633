/*
 * Shows an internet error toast from an optional operation error, and hides it by writing false to
 * a shared visibility flag.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.widgets.WAKInternetErrorToast

class ErrorToastContent(
    private val visibleState: MutableState<Boolean>,
    private val error: OperationState.Error<*>?,
) {

    @Composable
    fun invoke(scope: AnimatedVisibilityScope) {
        // With no error or no details, title and message fall back to a single space; no action
        // button is passed.
        WAKInternetErrorToast(
            onCloseClick = {
                visibleState.value = false
            },
            onActionClick = null,
            title = error?.errorDetails?.title ?: " ",
            message = error?.errorDetails?.message ?: " ",
        )
    }
}
