/*
 * Waits three seconds, then clears the favorite status only if it was created at least three
 * seconds ago. A status set during the wait is younger than that and survives.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun clearStaleFavoriteStatus(favoriteStatus: MutableState<AddToFavoriteStatusType?>) {
    delay(3000L)
    val createdAt = favoriteStatus.value?.createdAt
    if (createdAt != null && System.currentTimeMillis() - createdAt >= 3000L) {
        favoriteStatus.value = null
    }
}
