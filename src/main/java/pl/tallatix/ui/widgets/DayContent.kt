/*
 * Wraps a single call to Day as an object usable wherever a parameterless composable lambda is
 * expected, holding all ten values fixed at construction.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import java.time.LocalDate

/** Treść jednego dnia: Day(...). */
private class DayContent(
    private val day: LocalDate,
    private val selectedDate: LocalDate,
    private val today: LocalDate,
    private val shape: RoundedCornerShape,
    private val label: String,
    private val selected: Boolean,
    private val onDateClick: (LocalDate) -> Unit,
    private val rangeEnd: LocalDate,
    private val color: Color,
    private val modifier: Modifier,
) : @Composable() () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are passed by position, so their order must follow the parameter order of Day;
        // no value is changed on the way.
        Day(
            day,
            selectedDate,
            today,
            shape,
            label,
            selected,
            onDateClick,
            rangeEnd,
            color,
            modifier,
        )
    }
}
