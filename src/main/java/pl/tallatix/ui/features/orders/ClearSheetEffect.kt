/*
 * Clears the chosen order sheet type once the app's modal bottom sheet has finished hiding.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.widgets.AppScreenStates

internal class ClearSheetEffect(
    private val screenStates: AppScreenStates,
    private val bottomSheetState: MutableState<OrderBottomSheetType?>
) {
    fun invoke() {
        // A null sheet state compares unequal to Hidden, so the chosen type is then kept.
        if (screenStates.modalBottomSheetState?.currentValue == ModalBottomSheetValue.Hidden) {
            bottomSheetState.value = null
        }
    }
}
