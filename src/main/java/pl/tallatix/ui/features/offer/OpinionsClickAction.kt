/*
 * Handles a tap on the opinions entry by delegating to loadOpinionBottomSheet with the current
 * operation state, the offer id from the basic state, and the screen's scope and sheet states.
 * Both State values are read when the tap happens, not at construction, so each tap sees the
 * latest data. The openModal callback builds a fresh OpinionsSelectedLambda each time it runs, so
 * analytics tracking and sheet selection happen whenever loadOpinionBottomSheet calls it.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.State

import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates

import kotlinx.coroutines.CoroutineScope

import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.model.OfferBasicUI

class OpinionsClickAction(
    private val viewModel: OfferViewModel,
    private val scope: CoroutineScope,
    private val states: AppScreenStates,
    private val operationState: State<OperationState<*>>,
    private val basicState: State<OperationState<OfferBasicUI>>,
    private val analytics: WAKAnalytics,
    private val onSheetSelected: (OfferBottomSheetType) -> Unit
) : () -> Unit {

    override fun invoke() {
        // If the basic offer data holds no success value, hotelId falls back to 0.
        loadOpinionBottomSheet(
            opinionState = operationState.value,
            hotelId = basicState.value.successValue?.offerId ?: 0,
            viewModel = viewModel,
            openModal = { OpinionsSelectedLambda(analytics = analytics, onOpinionsSelected = onSheetSelected, ratingState = basicState )(OfferBottomSheetType.Opinions) },
            scope = scope,
            screenStates = states
        )
    }
}
