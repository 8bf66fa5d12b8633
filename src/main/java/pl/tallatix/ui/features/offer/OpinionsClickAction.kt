package pl.tallatix.ui.features.offer

import androidx.compose.runtime.MutableState

import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates

import kotlinx.coroutines.CoroutineScope

import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.model.OfferBasicUI

class OpinionsClickAction(
    private val viewModel: OfferViewModel,
    private val scope: CoroutineScope,
    private val states: AppScreenStates,
    private val operationState: MutableState<OperationState<*>>,
    private val basicState: MutableState<OperationState<OfferBasicUI>>,
    private val analytics: WAKAnalytics,
    private val onSheetSelected: (OfferBottomSheetType) -> Unit
) : () -> Unit {

    /**
     * The opinions wrapper reads basicState at click time, so the tracked rating is the current
     * one.
     */
    override fun invoke() {
        val height = imageHeight
        loadOpinionBottomSheet(
            state = operationState.value,
            hotelId = basicState.value.successValue?.hotelId ?: 0,
            viewModel = viewModel,
            onOpinionsSelected = OpinionsSelectedLambda(analytics = analytics, onOpinionsSelected = onSheetSelected, ratingState = basicState ),
            scope = scope,
            states = states
        )
    }
}
