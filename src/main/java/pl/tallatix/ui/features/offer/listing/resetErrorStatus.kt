package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.delay
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType

/**
 * Shows an error for a failed removal and clears it after 3000 ms.
 */
internal suspend fun resetErrorStatus(
    removeState: State<OperationState<*>>,
    statusState: MutableState<AddToFavoriteStatusType?>,
) {
    // React only on error state.
    if (removeState.value !is OperationState.Error) return

    // Reset displayed error message.
    if (statusState.value != null) {
        statusState.value = null
        // The 750 ms null gap makes a repeated error visible as a new status.
        delay(750)
    }
    // Show new error message.
    statusState.value = AddToFavoriteStatusType.Error()

    // Clean previous states in order to trigger state change, after passing 3 seconds.
    delay(3000)
    // Clears only a status that is at least 3000 ms old, so a newer one stays visible.
    if (statusState.value?.createdAt?.let { System.currentTimeMillis() - it >= 3000 } == true) {
        statusState.value = null
    }
}
