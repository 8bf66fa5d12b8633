/*
 * Clears focus on every proposed sheet value change and accepts any target except HalfExpanded, so
 * the sheet moves only between hidden and expanded.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.focus.FocusManager

internal class SheetValueChange(private val focusManager: FocusManager) :
    Function1<ModalBottomSheetValue, Boolean> {
    override fun invoke(sheetValue: ModalBottomSheetValue): Boolean {
        focusManager.clearFocus(false)
        return sheetValue != ModalBottomSheetValue.HalfExpanded
    }
}
