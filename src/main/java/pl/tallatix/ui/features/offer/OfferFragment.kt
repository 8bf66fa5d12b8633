/*
 * Hosts the offer screen's Compose content in a fragment, giving it an activity-scoped wish list
 * model and routing navigation results to its own offer view model. The window draws edge-to-edge
 * while the fragment is shown and goes back to fitted system insets when it stops.
 */
package pl.tallatix.ui.features.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garlaro.android.arch.ui.navigation.FragmentNavigationReturnResultObserver
import dagger.hilt.android.AndroidEntryPoint
import pl.tallatix.ui.features.favorite.WishListViewModel

@AndroidEntryPoint
class OfferFragment : Hilt_OfferFragment() {

    /**
     * Results returned from screens opened from here are delivered to the offer view model.
     */
    override val fragmentResultObserver: FragmentNavigationReturnResultObserver
        get() = offerViewModel

    private val offerViewModel by viewModels<OfferViewModel>()

    /**
     * Shared with the activity, so its operations are cleared here when the view is created and
     * again in onDestroy.
     */
    private val wishListViewModel by activityViewModels<WishListViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        wishListViewModel.clearOperations()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
    }

    override fun onStop() {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
        super.onStop()
    }

    @Composable
    override fun Content() {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)

        OfferScreen(wishListViewModel = wishListViewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        wishListViewModel.clearOperations()
    }
}
