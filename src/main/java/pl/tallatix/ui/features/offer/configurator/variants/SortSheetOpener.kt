/*
 * Selects Sort as the bottom sheet type and shows the modal sheet when no sheet was open at
 * construction time.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SortSheetOpener(
    private val isSheetOpen: Boolean,
    private val scope: CoroutineScope,
    private val sheetType: MutableState<BottomSheetType?>,
    private val screenStates: AppScreenStates
) : () -> Unit {
    override fun invoke() {
        if (!isSheetOpen) {
            // Setting the type first lets whatever reads sheetType render sort content once the
            // sheet appears.
            sheetType.value = BottomSheetType.Sort
            scope.launch { screenStates.modalBottomSheetState?.show() }
        }
    }
}
