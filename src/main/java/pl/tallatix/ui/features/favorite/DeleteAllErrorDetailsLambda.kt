package pl.tallatix.ui.features.favorite

/**
 * Reads the provider from the view model on every call, never caching it.
 */
internal class DeleteAllErrorDetailsLambda(private val viewModel: WishListViewModel) :
    () -> ErrorDetailsProvider.Composable {
    override fun invoke(): ErrorDetailsProvider.Composable {
        return viewModel.errorDetailsProvider
    }
}
