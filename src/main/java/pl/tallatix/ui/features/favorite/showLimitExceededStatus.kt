/*
 * After a 750 ms pause, replaces the favorite status with a new LimitExceeded value.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun showLimitExceededStatus(favoriteStatus: MutableState<AddToFavoriteStatusType?>) {
    delay(750L)
    favoriteStatus.value = AddToFavoriteStatusType.LimitExceeded()
}
