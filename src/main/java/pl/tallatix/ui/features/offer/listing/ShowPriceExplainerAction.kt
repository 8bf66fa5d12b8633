/*
 * Sets the bottom sheet type to the price explainer, then launches a coroutine to show the modal
 * sheet. If the sheet state is null, nothing is shown.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowPriceExplainerAction(
    private val scope: CoroutineScope,
    private val state: MutableState<BottomSheetType?>,
    private val states: AppScreenStates,
) : () -> Unit {

    override fun invoke() {
        state.value = BottomSheetType.PriceExplainer

        scope.launch {
            states.modalBottomSheetState?.show()
        }
    }

}
