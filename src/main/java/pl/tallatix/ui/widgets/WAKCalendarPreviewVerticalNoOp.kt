/*
 * Range callback for the vertical preview that ignores both dates.
 */
package pl.tallatix.ui.widgets

import java.time.LocalDate

internal object WAKCalendarPreviewVerticalNoOp : (LocalDate?, LocalDate?) -> Unit {
    override fun invoke(from: LocalDate?, to: LocalDate?) = Unit
}
