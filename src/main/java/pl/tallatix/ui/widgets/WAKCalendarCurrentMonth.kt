/*
 * Each invoke creates a new, separate MutableIntState that starts at the stored month.
 */
package pl.tallatix.ui.widgets

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal class WAKCalendarCurrentMonth(val month: Int) : () -> MutableIntState {
    override fun invoke() = mutableIntStateOf(month)
}
