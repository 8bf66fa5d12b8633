/*
 * Returns the view model's navigationDispatcher, read anew on each call instead of stored at
 * construction.
 */
package pl.tallatix.ui.features.offer.listing

import pl.tallatix.ui.navigation.MainNavigationDispatcher

internal class DeepLinkListingProvider(private val viewModel: OfferListingViewModel) : () -> MainNavigationDispatcher {
   override fun invoke() = viewModel.navigationDispatcher
}
