/*
 * Fills a lazy list with itemCount months in a row, beginning at startDate. Each month is drawn as
 * a header row, a divider, weekday labels and a day grid. Each item's date is startDate plus its
 * index in months, and that date serves as both the list key and the header label. Day taps go
 * straight to onDayClick. The header's select text runs a MonthClickAction built from that month,
 * the date limits, the selection and the callbacks.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource

import java.time.LocalDate

import pl.tallatix.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography

internal class WAKCalendarListBuilder(
    val itemCount: Int,
    val startDate: LocalDate,
    val minDate: LocalDate,
    val maxDate: LocalDate?,
    val selectedDate: LocalDate?,
    val onDayClick: (LocalDate) -> Unit,
    val onDatePicked: (LocalDate, LocalDate?) -> Unit,
    val onHeaderClick: ((CalendarClickType) -> Unit)?,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) = with(scope) {
        // Keys are LocalDates, so a month's remembered state follows its date rather than its
        // position. For example, startDate 15 Jan 2024 and index 2 give the key 15 Mar 2024.
        items(
            count = itemCount,
            key = { startDate.plusMonths(it.toLong()) },
        ) { month0 ->
            val monthDate =
                remember { startDate.plusMonths(month0.toLong()) }
            val monthLabels = stringArrayResource(R.array.wak_month_names)

            // Month header: name and year on the left, date selection action on the right
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // monthValue runs from 1 to 12, so subtracting one gives the zero-based array
                // index. March picks entry 2, and the year is appended after a space.
                WAKText(
                    stringArrayResource(R.array.wak_month_names)[monthDate.monthValue - 1] + " " + monthDate.year,
                    style = WAKTypography.buttonStyle(),
                )
                val onMonthClick = MonthClickAction(
                    monthDate,
                    minDate,
                    maxDate,
                    selectedDate,
                    onDatePicked,
                    startDate,
                    onHeaderClick,
                    monthLabels,
                    month0,
                )
                WAKText(
                    text = stringResource(R.string.select_dates),
                    modifier = Modifier.clickable(onClick = onMonthClick),
                    color = WAKColors.themeColor24(),
                    style = WAKTypography.buttonBoldStyle(),
                )
            }

            WAKDivider(
                modifier = Modifier.padding(vertical = Paddings.small),
            )

            WeekDaysLabel()
            // The day grid receives startDate, the limits and the selection unchanged. Only the
            // month and year come from this item's date.
            Month(
                monthDate.monthValue,
                monthDate.year,
                startDate,
                minDate,
                maxDate,
                selectedDate,
                true,
                onDayClick,
            )
        }
    }
}
