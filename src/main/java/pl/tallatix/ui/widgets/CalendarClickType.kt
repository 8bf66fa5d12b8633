/*
 * Three kinds of calendar click: a month that carries its name, or the from date or the to date.
 */
package pl.tallatix.ui.widgets

sealed class CalendarClickType {
    data class Month (val name: String) : CalendarClickType()
    data object DateFrom : CalendarClickType()
    data object DateTo  : CalendarClickType()
}
