/*
 * Selects Date as the bottom sheet type and shows the modal sheet, unless the open flag given at
 * construction is true.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DateSheetOpener(
    private val isSheetOpen: Boolean,
    private val scope: CoroutineScope,
    private val sheetType: MutableState<BottomSheetType?>,
    private val screenStates: AppScreenStates
) : () -> Unit {

    override fun invoke() {
        // The flag is fixed when the instance is created, not read live, so a change in open state
        // needs a new instance.
        if (!isSheetOpen) {
            sheetType.value = BottomSheetType.Date
            scope.launch { screenStates.modalBottomSheetState?.show() }
        }
    }
}
