/*
 * Selects the map bottom sheet type, then shows the modal sheet from a coroutine in the given
 * scope.
 */
package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OfferBodyMapSelect(
    private val onSelect: (OfferBottomSheetType) -> Unit,
    private val scope: CoroutineScope,
    private val screenStates: AppScreenStates
) : () -> Unit {
    override fun invoke() {
        onSelect(OfferBottomSheetType.Map)
        scope.launch {
            // Skipped when no modal sheet state exists.
            screenStates.modalBottomSheetState?.show()
        }
    }
}
