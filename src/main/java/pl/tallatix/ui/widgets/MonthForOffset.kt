/*
 * Maps a page offset to the date that many months after baseDate, e.g. offset -1 from 15 March
 * gives 15 February.
 */
package pl.tallatix.ui.widgets

import java.time.LocalDate

/** baseDate.plusMonths(offset) jako lambda. */
private class MonthForOffset(
    private val baseDate: LocalDate,
) : (Int) -> LocalDate {

    override fun invoke(offset: Int): LocalDate =
        baseDate.plusMonths(offset.toLong())
}
