/*
 * Sets the add-to-favorites status message from the result of the add operation. It then clears
 * the message after three seconds, unless a newer message has replaced it in the meantime.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.delay
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType

internal suspend fun updateFavoriteStatus(
    addState: State<OperationState<*>>,
    statusState: MutableState<AddToFavoriteStatusType?>,
    countState: State<Int>,
) {
    when (addState.value) {
        is OperationState.Success -> {
            // Check if status has already been set
            if (statusState.value == null) {
                // A count of exactly 20 shows LimitReached. Any other count, such as 19 or 21,
                // shows Success.
                statusState.value =
                    if (countState.value == 20) {
                        AddToFavoriteStatusType.LimitReached()
                    } else {
                        AddToFavoriteStatusType.Success()
                    }
            } else {
                // Reset the status first in order to change the displayed status.
                statusState.value = null
                // The 750ms gap after clearing makes the new status a separate change, even when
                // it matches the old one.
                delay(750)
                statusState.value =
                    if (countState.value == 20) {
                        AddToFavoriteStatusType.LimitReached()
                    } else {
                        AddToFavoriteStatusType.Success()
                    }
            }
        }

        is OperationState.Error -> {
            // An error also clears any shown status first and waits, so a repeated Error counts as
            // a new change.
            if (statusState.value != null) {
                statusState.value = null
                delay(750)
            }
            statusState.value = AddToFavoriteStatusType.Error()
        }

        else -> Unit
    }
    // Clean previous states in order to trigger state change, after passing 3 seconds.
    delay(3000)
    // The wait runs for every state, including the else branch. After 3000ms the status is cleared
    // only if its `createdAt` is at least 3000ms in the past, so a status set during the wait
    // stays.
    if (statusState.value?.createdAt?.let { System.currentTimeMillis() - it >= 3000 } == true) {
        statusState.value = null
    }
}
