/*
 * Wraps a single call to Month as a parameterless composable object, fixing the month number,
 * year, dates, compact flag and single-date click callback at construction.
 */
package pl.tallatix.ui.widgets

import androidx.compose.runtime.Composable
import java.time.LocalDate

/** Treść miesiąca: Month(...). */
private class MonthContent(
    private val month: Int,
    private val year: Int,
    private val selectedDate: LocalDate,
    private val rangeStart: LocalDate,
    private val rangeEnd: LocalDate?,
    private val today: LocalDate?,
    private val isCompact: Boolean,
    private val onDateClick: (LocalDate) -> Unit,
) : @Composable() () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments go by position and must follow Month's parameter order.
        Month(
            month,
            year,
            selectedDate,
            rangeStart,
            rangeEnd,
            today,
            isCompact,
            onDateClick,
        )
    }
}
