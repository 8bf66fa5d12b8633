/*
 * Shows WAKCalendar with a two-week range starting today and limits from one month back to two
 * years ahead. It passes no header callback and a do-nothing range callback, with false as the
 * sixth argument.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import java.time.LocalDate

import pl.tallatix.ui.theme.Paddings

@Composable
fun WAKCalendarPreview() {
    val modifier = Modifier.padding(Paddings.medium)
    val selectedFromDate = LocalDate.now()
    val selectedToDate = LocalDate.now().plusWeeks(2)
    val minDate = LocalDate.now().minusMonths(1)
    val maxDate = LocalDate.now().plusYears(2)
    WAKCalendar(
        modifier,
        selectedFromDate,
        selectedToDate,
        minDate,
        maxDate,
        false,
        null,
        WAKCalendarPreviewNoOp,
    )
}
