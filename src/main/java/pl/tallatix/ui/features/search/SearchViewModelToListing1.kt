package pl.tallatix.ui.features.search

/**
 * toListing - navigationDispatcher
 */
internal class SearchViewModelToListing1(
    private val viewModel: SearchViewModel
) : () -> Any? {
    /**
     * Reads the dispatcher at call time, not when this object was built.
     */
    override fun invoke() = viewModel.navigationDispatcher
}
