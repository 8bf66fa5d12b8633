package pl.tallatix.ui.features.offer.listing

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

internal class OfferSourceProvider(private val viewModel: OfferListingViewModel) : () -> ErrorDetailsProvider {

    /**
     * The property is read on each call, so callers see its current value.
     */
    override fun invoke(): ErrorDetailsProvider = viewModel.errorDetailsProvider
}
