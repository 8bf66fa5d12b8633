package pl.tallatix.ui.features.offer.listing

import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

/**
 * Reruns loadOffers with the load type, key and prior UI state captured when the error happened.
 * refresh is not passed, so loadOffers uses its default for it.
 */
internal class RetryLoadOffers(
    private val viewModel: OfferListingViewModel,
    private val loadType: OfferListingViewModel.LoadOfferType,
    private val key: String,
    private val uiState: OfferListingUI?,
) : () -> Unit {

    override fun invoke() {
        viewModel.loadOffers(
            loadOfferType = loadType,
            key = key,
            uiState = uiState,
        )
    }
}
