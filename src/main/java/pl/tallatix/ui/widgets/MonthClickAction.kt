/*
 * Turns a click on a month into a date range for onDateClick, then optionally reports the month's
 * name through onMonthClick.
 */
package pl.tallatix.ui.widgets

import java.time.LocalDate
import pl.tallatix.ui.utils.parseDottedDate

/** onClick miesiąca: oblicza daty i onDateClick + CalendarClickType.Month. */
internal class MonthClickAction(
    private val date: LocalDate,
    private val minDate: LocalDate,
    private val maxDate: LocalDate?,
    private val selectedDate: LocalDate?,
    private val onDateClick: (LocalDate, LocalDate?) -> Unit,
    private val firstDate: LocalDate,
    private val onMonthClick: ((CalendarClickType) -> Unit)?,
    private val monthNames: Array<String>,
    private val monthOffset: Int,
) : () -> Unit {

    override fun invoke() {
        // For 15 March 2024 this formats "01.03.2024".
        val firstDayOfMonth = parseDottedDate(
            String.format("%02d.%02d.%d", 1, date.monthValue, date.year),
        )
        // Last day of the month, e.g. 1 April minus one day gives 31 March.
        var lastDayOfMonth = firstDayOfMonth.plusMonths(1)?.minusDays(1)
        // The end is clamped so it never falls before minDate.
        if (lastDayOfMonth != null && lastDayOfMonth.isBefore(minDate)) {
            lastDayOfMonth = minDate
        }
        when {
            // Taken when the day after selectedDate has the clicked month's number; years are not
            // compared.
            maxDate != null &&
                selectedDate != null &&
                selectedDate.plusDays(1).monthValue == firstDayOfMonth.monthValue -> {

                val newEndDate = when {
                    maxDate.monthValue == firstDayOfMonth.monthValue -> {
                        if (firstDayOfMonth.isBefore(firstDate)) firstDate else firstDayOfMonth
                    }
                    else -> maxDate
                }
                onDateClick(newEndDate, lastDayOfMonth)
            }
            // Taken when the day before maxDate falls in the month number of the possibly clamped
            // last day; selectedDate then becomes the end.
            maxDate != null &&
                selectedDate != null &&
                lastDayOfMonth != null &&
                maxDate.minusDays(1).monthValue == lastDayOfMonth.monthValue -> {

                val newStartDate = if (firstDayOfMonth.isBefore(firstDate)) firstDate else firstDayOfMonth
                onDateClick(newStartDate, selectedDate)
            }
            else -> {
                // Default: the whole month, with its start raised to firstDate if it is earlier.
                val startDate = if (firstDayOfMonth.isBefore(firstDate)) firstDate else firstDayOfMonth
                onDateClick(startDate, lastDayOfMonth)
            }
        }
        // Runs after onDateClick; the name is indexed by firstDate plus monthOffset, not by date,
        // so monthNames needs indexes 0 to 11.
        onMonthClick?.let { callback ->
            val monthDate = firstDate.plusMonths(monthOffset.toLong())
            val monthName = monthNames[monthDate.monthValue - 1]
            callback(CalendarClickType.Month(monthName))
        }
    }
}
