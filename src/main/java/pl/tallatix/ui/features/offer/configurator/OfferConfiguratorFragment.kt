/*
 * Fragment that shows a Compose screen and keeps a Hilt-backed view model scoped to itself, which
 * also handles navigation results.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.garlaro.android.arch.ui.navigation.FragmentNavigationReturnResultObserver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OfferConfiguratorFragment : Hilt_OfferConfiguratorFragment() {

    private val viewModel: OfferConfiguratorViewModel by viewModels()

    /**
     * Results returned from other destinations are passed to the view model, which implements the
     * observer interface.
     */
    override val fragmentResultObserver: FragmentNavigationReturnResultObserver
        get() = viewModel

    @Composable
    override fun ScreenContent() {
        OfferConfiguratorScreen()
    }
}
