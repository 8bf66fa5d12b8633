/*
 * Wraps the screen states as a no-argument function that returns the modal bottom sheet's current
 * value, or null when there is no sheet state.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.material.ModalBottomSheetValue
import com.garlaro.android.arch.ui.widgets.AppScreenStates

internal class AppScreenSheetValue(
    private val states: AppScreenStates
) : Function0<ModalBottomSheetValue?> {
    override fun invoke(): ModalBottomSheetValue? {
        return states.modalBottomSheetState?.currentValue
    }
}
