package pl.tallatix.ui.features.offer.listing

private class DeepLinkListingProvider(private val viewModel: OfferListingViewModel) : () -> Any? {
   /**
    * Reads the property on each call, so callers see its current value.
    */
   override fun invoke() = viewModel.deepLinkListing
}
