/*
 * Shows the same sample range and limits as the other preview, but passes true as the sixth
 * argument. It has its own do-nothing range callback and no header callback.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import java.time.LocalDate

import pl.tallatix.ui.theme.Paddings

@Composable
fun WAKCalendarPreviewVertical() {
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
        true,
        null,
        WAKCalendarPreviewVerticalNoOp,
    )
}
