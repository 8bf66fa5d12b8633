/*
 * Supplies the view model's current navigationDispatcher each time this zero-argument function is
 * invoked.
 */
package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.ui.navigation.NavigationDispatcher

class ConfiguratorFiltersNavigationProvider(private val viewModel: OfferConfiguratorViewModel) : () -> NavigationDispatcher {
    override fun invoke(): NavigationDispatcher = viewModel.navigationDispatcher
}
