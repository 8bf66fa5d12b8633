/*
 * Click handler that animates the pager one page forward, launched in the given scope because the
 * scroll suspends.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class NextPageClick(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            pagerState.animateScrollToPage(page = pagerState.currentPage + 1)
        }
    }

}
