/*
 * Opens the weather bottom sheet: it selects the Weather type and shows the modal sheet in a
 * coroutine if a modal sheet state exists.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OfferBodyWeatherSelect(
    private val viewModel: OfferViewModel,
    private val onSelect: (OfferBottomSheetType) -> Unit,
    private val scope: CoroutineScope,
    private val offerState: State<OperationState<*>>,
    private val screenStates: AppScreenStates
) : () -> Unit {
    override fun invoke() {
        // loadWeatherYear runs only when operationOrNull returns null for any type, so a loaded
        // offer skips it.
        if (offerState.value.operationOrNull<Any>() == null) {
            viewModel.loadWeatherYear()
        }
        onSelect(OfferBottomSheetType.Weather)
        scope.launch {
            screenStates.modalBottomSheetState?.show()
        }
    }
}
