package pl.tallatix.ui.features.orders.details

/**
 * Reads the dispatcher on every call rather than capturing it once.
 */
private class ProductsNavigationGetter(
    private val model: OrderDetailsViewModel
): () -> NavigationDispatcher {

    override fun invoke(): NavigationDispatcher = model.navigationDispatcher
}
