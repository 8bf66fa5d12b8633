package pl.tallatix.ui.features.offer.listing

private class DeepLinkExceptionProvider(private val viewModel: OfferListingViewModel) : () -> Any? {
   /**
    * Reads on each call, never a value captured at construction.
    */
   override fun invoke() = viewModel.deepLinkException
}
