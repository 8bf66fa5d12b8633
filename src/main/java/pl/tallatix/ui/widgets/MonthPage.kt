/*
 * Supplies the page content of a pager: each page index is turned into a month counted from
 * baseDate and drawn with Month.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import java.time.LocalDate

/** Jedna strona pagera: Month(...) dla danej strony. */
private class MonthPage(
    private val baseDate: LocalDate,
    private val minDate: LocalDate,
    private val maxDate: LocalDate?,
    private val selectedDate: LocalDate?,
    private val onDateClick: (LocalDate) -> Unit,
) : @Composable() (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // Page 0 is baseDate's own month; page 3 from January 2024 gives April 2024. The pager
        // scope is not used.
        val date = baseDate.plusMonths(page.toLong())
        Month(
            date.monthValue,
            date.year,
            baseDate,
            minDate,
            maxDate,
            selectedDate,
            false,
            onDateClick,
        )
    }
}
