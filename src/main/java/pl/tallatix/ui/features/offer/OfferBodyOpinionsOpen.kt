/*
 * Opens the opinions bottom sheet by giving loadOpinionBottomSheet the current opinions state, the
 * loaded offer's id, the view model, the scope and the screen states. The openModal callback it
 * receives selects the opinions sheet type inside a Sentry transaction named offer_opinions with
 * the open_modal operation, so that selection is timed.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import io.sentry.Sentry
import io.sentry.TransactionOptions
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.features.offer.model.OfferBasicUI

internal class OfferBodyOpinionsOpen(
    private val viewModel: OfferViewModel,
    private val scope: CoroutineScope,
    private val screenStates: AppScreenStates,
    private val opinionsState: State<OperationState<*>>,
    private val offerState: State<OperationState<*>>,
    private val onSectionSelected: (OfferBottomSheetType) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Reads the opinions and offer state at invocation. The hotel id is 0 while no offer is
        // loaded.
        loadOpinionBottomSheet(
            opinionState = opinionsState.value,
            hotelId = offerState.value.operationOrNull<OfferBasicUI>()?.offerId ?: 0,
            viewModel = viewModel,
            openModal = {
                val transaction = Sentry.startTransaction(
                    "offer_opinions",
                    "open_modal",
                    TransactionOptions().apply {
                        // Binding to the scope makes this the current Sentry transaction while
                        // onSectionSelected runs, so spans started meanwhile attach to it.
                        isBindToScope = true
                    }
                )
                onSectionSelected(OfferBottomSheetType.Opinions)
                transaction.finish()
            },
            scope = scope,
            screenStates = screenStates
        )
    }
}
