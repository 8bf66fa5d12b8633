/*
 * Supplies the view model's navigation dispatcher as a function, read at each call.
 */
package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.ui.navigation.NavigationDispatcher

class SkiDetailsNavigationGetter(private val viewModel: OfferViewModel) : (() -> NavigationDispatcher) {
    override fun invoke(): NavigationDispatcher = viewModel.navigationDispatcher
}
