/*
 * Hosts the offer listing Compose screen in a Fragment and hands it the activity-scoped wish list
 * view model. Each time the view is created, the model's operations are cleared first, and only
 * then does the base class build the view.
 */
package pl.tallatix.ui.features.offer.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import pl.tallatix.ui.features.favorite.WishListViewModel

@AndroidEntryPoint
class OfferListingFragment : Hilt_OfferListingFragment() {

    /**
     * Scoped to the host activity, so this instance is shared with the activity's other fragments
     * and outlives this fragment's view.
     */
    private val wishListViewModel by activityViewModels<WishListViewModel>()

    @Composable
    override fun ScreenContent() {
        OfferListingScreen(wishListViewModel = wishListViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs on every view creation, including a return from the back stack, so the screen
        // starts after the clear.
        wishListViewModel.clearOperations()
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
