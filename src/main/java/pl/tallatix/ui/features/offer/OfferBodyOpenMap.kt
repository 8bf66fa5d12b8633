package pl.tallatix.ui.features.offer

private class OfferBodyOpenMap(
    private val viewModel: OfferViewModel
) : () -> Unit {
    /**
     * Delegates to the view model.
     */
    override fun invoke() = viewModel.openMap()
}
