/*
 * Hosts the orders screen in a Hilt-injected fragment, drawing OrdersScreen as its Compose
 * content.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.garlaro.android.arch.ui.navigation.FragmentNavigationReturnResultObserver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrdersFragment : Hilt_OrdersFragment() {

    private val viewModelDelegate by viewModels<OrdersViewModel>()

    @Composable
    override fun Content() {
        OrdersScreen()
    }

    /**
     * Hands navigation results to the fragment-scoped OrdersViewModel.
     */
    override val fragmentResultObserver: FragmentNavigationReturnResultObserver
        get() = viewModelDelegate
}
