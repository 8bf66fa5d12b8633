/*
 * Selects the airport bottom sheet and shows the modal sheet, but only if no sheet was open when
 * this callback was built.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AirportSheetOpener(
    private val isSheetOpen: Boolean,
    private val scope: CoroutineScope,
    private val sheetType: MutableState<BottomSheetType?>,
    private val screenStates: AppScreenStates
) : () -> Unit {
    override fun invoke() {
        if (!isSheetOpen) {
            sheetType.value = BottomSheetType.Airport
            // The type is set before showing so the sheet shows airport content; a null sheet
            // state leaves only the type changed.
            scope.launch { screenStates.modalBottomSheetState?.show() }
        }
    }
}
