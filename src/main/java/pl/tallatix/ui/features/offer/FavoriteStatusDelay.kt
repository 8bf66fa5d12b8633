/*
 * Waits 750 ms, then sets the favourite status to a new LimitExceeded value; cancelling the caller
 * during the wait skips the write.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType

internal suspend fun showLimitExceededDelayed(favoriteStatusTypeState: MutableState<AddToFavoriteStatusType?>) {
    delay(750)
    favoriteStatusTypeState.value = AddToFavoriteStatusType.LimitExceeded()
}
