package pl.tallatix.ui.features.search

/**
 * toListing - errorDetailsProvider
 */
internal class SearchViewModelToListing2(
    private val viewModel: SearchViewModel
) : () -> Any? {
    /**
     * Reads the provider at call time, not when this object was built.
     */
    override fun invoke() = viewModel.errorDetailsProvider
}
