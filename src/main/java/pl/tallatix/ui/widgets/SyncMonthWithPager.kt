/*
 * Keeps month and year state in step with the pager: each current page seen is turned into the
 * month that many months after baseDate.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

/** Synchronizuje miesiąc/rok z aktualną stroną pagera. */
private class SyncMonthWithPager(
    private val pagerState: PagerState,
    private val baseDate: LocalDate,
    private val monthState: MutableIntState,
    private val yearState: MutableIntState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This call does not return until its coroutine is cancelled; the scope parameter is not
        // used.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            val date = baseDate.plusMonths(page.toLong())
            monthState.intValue = date.monthValue
            yearState.intValue = date.year
        }
    }
}
