/*
 * Exposes the view model's navigation dispatcher as a function that reads the property on every
 * call.
 */
package pl.tallatix.ui.features.offer.configurator

import pl.tallatix.ui.navigation.MainNavigationDispatcher

internal class ShareOfferNavigationProvider(
    private val model: OfferConfiguratorViewModel
) : () -> MainNavigationDispatcher by model::navigationDispatcher
