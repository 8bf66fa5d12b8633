package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.garlaro.android.arch.ui.navigation.ActivityNavigationReturnResultObserver
import dagger.hilt.android.AndroidEntryPoint

/**
 * One order's details. Its arguments (OrderDetailsFragmentArgs: orderId, toDocuments) reach the
 * view model through the saved state; the documents' "save as" result comes back to the view model.
 */
@AndroidEntryPoint
class OrderDetailsFragment : Hilt_OrderDetailsFragment() {

    private val viewModel by viewModels<OrderDetailsViewModel>()

    @Composable
    override fun Content() {
        OrderDetailsScreen(viewModel)
    }

    override val activityResultObserver: ActivityNavigationReturnResultObserver
        get() = viewModel
}
