/*
 * Starts the reset of not-applied filters in the view model's scope, then navigates back at once
 * without waiting for that reset to finish.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

internal class OfferListingGoBackAction(private val viewModel: OfferListingViewModel) : () -> Unit {
    override fun invoke() {
        // Only reset "not applied" filters before navigating back
        viewModel.viewModelScope.launch {
            viewModel.resetNotAppliedFilters()
        }
        viewModel.navigationDispatcher.navigateBack()
    }
}
