/*
 * Selects Duration as the bottom sheet type, then shows the modal sheet, unless a sheet was open
 * when this callback was built.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DurationSheetOpener(
    private val isSheetOpen: Boolean,
    private val scope: CoroutineScope,
    private val sheetType: MutableState<BottomSheetType?>,
    private val screenStates: AppScreenStates
) : () -> Unit {

    override fun invoke() {
        if (!isSheetOpen) {
            sheetType.value = BottomSheetType.Duration
            // show() runs in the given scope so invoke returns at once; if the sheet state is
            // null, nothing is shown.
            scope.launch { screenStates.modalBottomSheetState?.show() }
        }
    }
}
