package pl.tallatix.ui.features.offer

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.features.offer.model.OfferBasicUI

internal fun OfferBodyOpinionsSectionSelect(
    viewModel: OfferViewModel,
    scope: CoroutineScope,
    screenStates: AppScreenStates,
    opinionsState: State<OperationState<*>>,
    offerState: State<OperationState<*>>,
    onItemSelected: (OfferBottomSheetType) -> Unit
): (String) -> Unit {
    // The returned callback reads both states at click time, not when it is built. The hotel id
    // falls back to 0 while the offer is not loaded.
    return { opinionId ->
        viewModel.onOpinionClicked(opinionId)
        // The click is reported to the view model before the sheet is loaded.
        loadOpinionBottomSheet(
            opinionState = opinionsState.value,
            hotelId = offerState.value.operationOrNull<OfferBasicUI>()?.offerId ?: 0,
            viewModel = viewModel,
            openModal = {
                onItemSelected(OfferBottomSheetType.Opinions)
            },
            scope = scope,
            screenStates = screenStates
        )
    }
}
