/*
 * Range callback for the preview that ignores both dates.
 */
package pl.tallatix.ui.widgets

import java.time.LocalDate

internal object WAKCalendarPreviewNoOp : (LocalDate?, LocalDate?) -> Unit {
    override fun invoke(from: LocalDate?, to: LocalDate?) = Unit
}
