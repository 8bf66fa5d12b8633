/*
 * Wraps a single call to MonthLabelHorizontal as a parameterless composable object, passing the
 * fixed month, year, pager state and page offset in that positional order.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

/** Treść etykiety miesiąca: MonthLabelHorizontal(...). */
private class MonthLabelContent(
    private val month: Int,
    private val year: Int,
    private val pagerState: PagerState,
    private val pageOffset: Int,
) : @Composable() () -> Unit {

    @Composable
    override fun invoke() {
        MonthLabelHorizontal(
            month,
            year,
            pagerState,
            pageOffset,
        )
    }
}
