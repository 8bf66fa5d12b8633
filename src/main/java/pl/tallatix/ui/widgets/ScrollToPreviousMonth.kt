/*
 * Click handler that starts, in the given scope, an animated scroll to the page before the current
 * one, returning before the animation ends.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** onClick strzałki "poprzednia": scope.launch { animateScrollToPage(...) }. */
private class ScrollToPreviousMonth(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : () -> Unit {

    override fun invoke() {
        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
    }
}
