/*
 * Click handler that starts, in the given scope, an animated scroll one page forward from the
 * current page; it returns without waiting for the scroll.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** onClick strzałki "następna". */
private class ScrollToNextMonth(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : () -> Unit {

    override fun invoke() {
        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
    }
}
