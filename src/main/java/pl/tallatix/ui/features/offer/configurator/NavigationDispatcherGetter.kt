/*
 * Returns the view model's current navigation dispatcher each time it is invoked, as a no-argument
 * function.
 */
package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.ui.navigation.NavigationDispatcher

class NavigationDispatcherGetter(private val model: OfferConfiguratorViewModel) : () -> NavigationDispatcher {
    override fun invoke(): NavigationDispatcher = model.navigationDispatcher
}
