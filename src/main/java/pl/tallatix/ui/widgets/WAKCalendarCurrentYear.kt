/*
 * Each invoke creates a new, separate MutableIntState that starts at the stored year.
 */
package pl.tallatix.ui.widgets

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal class WAKCalendarCurrentYear(val year: Int) : () -> MutableIntState {
    override fun invoke() = mutableIntStateOf(year)
}
