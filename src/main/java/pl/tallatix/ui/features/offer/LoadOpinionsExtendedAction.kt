package pl.tallatix.ui.features.offer

import androidx.compose.runtime.State
import pl.tallatix.ui.features.offer.model.OfferBasicUI

internal class LoadOpinionsExtendedAction(
    private val viewModel: OfferViewModel,
    private val uiState: State<OfferUIState>,
) : () -> Unit {
    override fun invoke() {
        // Reads the state at call time. When basic is null, hotel id 0 is sent.
        viewModel.loadOpinionsExtended(
            (uiState.value.basic as OfferBasicUI?)?.hotelId ?: 0
        )
    }
}
