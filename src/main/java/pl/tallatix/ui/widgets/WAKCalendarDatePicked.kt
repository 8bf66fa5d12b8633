/*
 * Turns a tapped date into an updated range based on the current selection, then passes it to
 * onRangePicked and reports a DateFrom click in every branch.
 */
package pl.tallatix.ui.widgets

import java.time.LocalDate

internal class WAKCalendarDatePicked(
    val selectedFrom: LocalDate?,
    val selectedTo: LocalDate?,
    val onRangePicked: (LocalDate?, LocalDate?) -> Unit,
    val onClickType: ((CalendarClickType) -> Unit)?,
) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        val from = selectedFrom
        val to = selectedTo
        val fromType = CalendarClickType.DateFrom
        when {
            from == null && to == null -> {
                onRangePicked(date, null)
                onClickType?.invoke(fromType)
            }

            from != null && to != null -> {
                onRangePicked(date, null)
                onClickType?.invoke(fromType)
            }

            from != null && !from.isAfter(date) -> {
                onRangePicked(from, date)
                onClickType?.invoke(fromType)
            }

            else -> {
                onRangePicked(date, null)
                onClickType?.invoke(fromType)
            }
        }
    }
}
