/*
 * A Hilt-injected fragment shows SearchScreen as its Compose content and passes returned
 * navigation results to its fragment-scoped SearchViewModel.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.garlaro.android.arch.ui.navigation.FragmentNavigationReturnResultObserver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment() {

    val viewModel: SearchViewModel by viewModels()

    /**
     * A getter rather than an initializer, so the lazy view model is only created when this is
     * first read, not while the fragment is being constructed.
     */
    override val fragmentResultObserver: FragmentNavigationReturnResultObserver get() = viewModel

    @Composable
    override fun Content() {
        SearchScreen()
    }
}
