package pl.tallatix.ui.features.favorite

/**
 * Returns the view model's navigation dispatcher afresh on every invocation.
 */
internal class DeleteFromFavoritesNavigationDispatcherLambda(private val viewModel: WishListViewModel) :
    () -> SingleEventFlow<NavigationEvent?> {
    override fun invoke(): SingleEventFlow<NavigationEvent?> {
        return viewModel.navigationDispatcher
    }
}
