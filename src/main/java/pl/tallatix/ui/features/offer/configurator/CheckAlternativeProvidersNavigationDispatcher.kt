/*
 * Hands the alternative-providers check the view model's navigation dispatcher, read from the view
 * model on each call.
 */
package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.ui.navigation.NavigationDispatcher

internal class CheckAlternativeProvidersNavigationDispatcher(
    private val model: OfferConfiguratorViewModel,
) : () -> NavigationDispatcher {
    override fun invoke(): NavigationDispatcher = model.navigationDispatcher
}
