/*
 * Decides whether the bottom sheet may move to a new value; returning false vetoes the move.
 */
package pl.tallatix.ui.features.search

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue

@OptIn(ExperimentalMaterialApi::class)
fun SearchSheetStateLambda(
    queryState: MutableState<TextFieldValue>,
    keyboardController: SoftwareKeyboardController?
): (ModalBottomSheetValue) -> Boolean = {
    when (it) {
        // Refusing HalfExpanded means only Hidden and Expanded can be reached.
        ModalBottomSheetValue.HalfExpanded -> false
        ModalBottomSheetValue.Hidden -> {
            // Hiding resets the query to an empty value and dismisses the keyboard, then allows
            // the change.
            queryState.value = TextFieldValue()
            keyboardController?.hide()
            true
        }
        else -> true
    }
}
