/*
 * Suspends for three seconds, then sets the loading flag to false. Cancelling earlier skips the
 * reset.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun resetLoadingAfterDelay(loadingState: MutableState<Boolean>) {
    delay(3000L)
    loadingState.value = false
}
