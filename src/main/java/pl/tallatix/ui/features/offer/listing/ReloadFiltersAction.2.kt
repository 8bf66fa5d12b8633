package pl.tallatix.ui.features.offer.listing

private class ReloadFiltersAction(
    private val viewModel: OfferListingViewModel,
    private val reload: Boolean,
) : () -> Unit {

    /**
     * Retry callback that reuses the original reload flag, so a retry also reloads offers when the
     * failed call did.
     */
    override fun invoke() {
        viewModel.loadAvailableFilters(
            reload = reload,
        )
    }
}
