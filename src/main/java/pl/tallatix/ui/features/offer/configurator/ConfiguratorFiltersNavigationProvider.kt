package pl.tallatix.ui.features.offer.configurator

/**
 * Reads the dispatcher from the view model on every call, not once at construction.
 */
class ConfiguratorFiltersNavigationProvider(private val viewModel: OfferConfiguratorViewModel) : () -> NavigationDispatcher {
    override fun invoke(): NavigationDispatcher = viewModel.navigationDispatcher
}
