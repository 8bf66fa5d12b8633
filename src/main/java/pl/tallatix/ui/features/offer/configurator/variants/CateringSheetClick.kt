/*
 * Click handler that marks catering as the requested sheet type and opens the modal bottom sheet
 * in a coroutine.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.MutableState

import com.garlaro.android.arch.ui.widgets.AppScreenStates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CateringSheetClick(
    private val isVisible: Boolean,
    private val scope: CoroutineScope,
    private val sheetType: MutableState<BottomSheetType?>,
    private val screenStates: AppScreenStates
) : () -> Unit {

    override fun invoke() {
        // isVisible is fixed at construction; when it was true the click does nothing.
        if (!isVisible) {
            sheetType.value = BottomSheetType.Catering
            scope.launch {
                showBottomSheetForCatering(screenStates)
            }
        }
    }
}
