/*
 * Supplies the current value of the screen's modal bottom sheet on each call, or null when the
 * screen has no sheet state.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.material.ModalBottomSheetValue
import com.garlaro.android.arch.ui.widgets.AppScreenStates

internal class SheetStateValueProvider(
    private val screenStates: AppScreenStates
) : () -> ModalBottomSheetValue? {
    override fun invoke(): ModalBottomSheetValue? {
        return screenStates.modalBottomSheetState?.currentValue
    }
}
