package pl.tallatix.ui.features.offer

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.model.OfferBasicUI

internal class LoadOpinionsExtendedAction(
    private val viewModel: OfferViewModel,
    private val uiState: State<OperationState<OfferBasicUI>>,
) : () -> Unit {
    override fun invoke() {
        // Reads the state at call time. Without a loaded offer, hotel id 0 is sent.
        viewModel.loadOpinionsExtended(
            uiState.value.successValue?.offerId ?: 0
        )
    }
}
