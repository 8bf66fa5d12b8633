/*
 * Hosts the FAQ screen in a Hilt-injected fragment that renders FaqScreen as Compose content and
 * passes navigation return results to its view model.
 */
package pl.tallatix.ui.features.menu.faq

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.garlaro.android.arch.ui.navigation.FragmentNavigationReturnResultObserver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FaqFragment : Hilt_FaqFragment() {

    /**
     * The view model is created lazily on first access and scoped to this fragment.
     */
    private val viewModel: FaqViewModel by viewModels()

    @Composable
    override fun Content() {
        FaqScreen()
    }

    /**
     * The view model must implement the observer type, since it is returned directly as the result
     * observer.
     */
    override val fragmentResultObserver: FragmentNavigationReturnResultObserver get() = viewModel
}
