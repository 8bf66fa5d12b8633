package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.delay

/**
 * Reacts only to errors; any other state leaves the status untouched.
 */
internal class WishListBoxErrorEffect(
    private val operationState: State<OperationState<Unit>?>,
    private val status: MutableState<AddToFavoriteStatusType?>,
) {
    suspend fun run() {
        if (operationState.value !is OperationState.Error) return

        // Clear the shown status first so the error appears again
        if (status.value != null) {
            status.value = null
            delay(750L)
        }
        status.value = AddToFavoriteStatusType.Error()
        // For example, an error set at t=0 is cleared at t=3000 only if no newer status replaced
        // it meanwhile.
        delay(3000L)
        // Hide the status only when it has been shown for the full time
        if (status.value?.createdAt?.let { System.currentTimeMillis() - it >= 3000L } == true) {
            status.value = null
        }
    }
}
