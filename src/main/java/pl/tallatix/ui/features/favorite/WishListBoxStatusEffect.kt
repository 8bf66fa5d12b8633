/*
 * Sets a transient add-to-favorite status from the operation state and clears it after three
 * seconds. Other states set nothing but still wait.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.delay

internal class WishListBoxStatusEffect(
    private val operationState: State<OperationState<Unit>?>,
    private val status: MutableState<AddToFavoriteStatusType?>,
    private val count: State<Int?>,
) {
    suspend fun run() {
        when (val value = operationState.value) {
            is OperationState.Success -> {
                // Clear the shown status first so the new one appears again
                if (status.value != null) {
                    status.value = null
                    delay(750L)
                }
                status.value =
                    if (count.value == 20) {
                        AddToFavoriteStatusType.LimitReached()
                    } else {
                        AddToFavoriteStatusType.Success()
                    }
            }
            is OperationState.Error -> {
                if (status.value != null) {
                    status.value = null
                    // This is the same clear-and-wait step as Success: a visible status is removed
                    // and 750 ms pass before Error is set.
                    delay(750L)
                }
                status.value = AddToFavoriteStatusType.Error()
            }
            else -> Unit
        }

        delay(3000L)
        // Hide the status only when it has been shown for the full time
        if (status.value?.createdAt?.let { System.currentTimeMillis() - it >= 3000L } == true) {
            // This runs only if the status was created at least 3000 ms ago, so a status set by a
            // later run stays.
            status.value = null
        }
    }
}
