/*
 * Binds one date to a single-date callback so it can serve as a parameterless click handler.
 */
package pl.tallatix.ui.widgets

import java.time.LocalDate

/** onClick dla dnia: onDateClick(date). */
private class DayDateClickAction(
    private val onDateClick: (LocalDate) -> Unit,
    private val date: LocalDate,
) : () -> Unit {

    override fun invoke() {
        onDateClick(date)
    }
}
