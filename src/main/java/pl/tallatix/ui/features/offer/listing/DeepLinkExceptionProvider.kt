/*
 * Returns the view model's errorDetailsProvider, read anew on each call instead of captured at
 * construction.
 */
package pl.tallatix.ui.features.offer.listing

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

internal class DeepLinkExceptionProvider(private val viewModel: OfferListingViewModel) : () -> ErrorDetailsProvider {
   override fun invoke() = viewModel.errorDetailsProvider
}
