/*
 * Disabling holds a PreventUserInput scroll until cancelled; enabling runs an empty scroll that
 * cancels it.
 */
package pl.tallatix.ui.utils

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.awaitCancellation

suspend fun PagerState.setScrolling(enabled: Boolean) {
    scroll(MutatePriority.PreventUserInput) {
        if (!enabled) {
            awaitCancellation()
        }
    }
}
