package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.lazy.LazyListState

/**
 * Jumps to index step without animation; the callers shown pass 0.
 */
internal suspend fun ScrollToTopEffect(listState: LazyListState, step: Int) {
    listState.scrollToItem(step)
}
