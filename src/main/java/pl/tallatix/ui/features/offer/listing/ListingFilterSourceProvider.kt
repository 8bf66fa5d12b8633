package pl.tallatix.ui.features.offer.listing

import pl.tallatix.ui.navigation.MainNavigationDispatcher

internal class ListingFilterSourceProvider(private val viewModel: OfferListingViewModel) : () -> MainNavigationDispatcher {

    /**
     * The property is read on each call, so callers see its current value.
     */
    override fun invoke(): MainNavigationDispatcher = viewModel.navigationDispatcher
}
