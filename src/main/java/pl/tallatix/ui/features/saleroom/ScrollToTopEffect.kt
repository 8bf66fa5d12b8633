/*
 * Scrolls the list either with animation to the first item or, given a step, by jumping to that
 * index.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToTopEffect(listState: LazyListState) {
    listState.animateScrollToItem(0)
}

internal suspend fun ScrollToTopEffect(listState: LazyListState, step: Int) {
    listState.scrollToItem(step)
}
