package pl.tallatix.ui.features.search

import com.garlaro.android.arch.ui.navigation.NavigationDispatcher

/**
 * Looks up the dispatcher on each call.
 */
internal class RegionsNavigationDispatcherGetter(private val viewModel: SearchViewModel) :
    () -> NavigationDispatcher {

    override fun invoke(): NavigationDispatcher {
        return viewModel.navigationDispatcher
    }
}
