package pl.tallatix.ui.features.offer.listing

private class ListingFilterSourceProvider(private val viewModel: OfferListingViewModel) : () -> Any? {

    /**
     * The return type is declared Any?, but the property is read on each call and never yields
     * null.
     */
    override fun invoke(): Any = viewModel.filterSources
}
