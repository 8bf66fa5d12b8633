/*
 * Shows the wish list screen through a Compose entry point backed by an activity-scoped view
 * model. It clears that model's pending operations both when the view is created and when the
 * fragment is destroyed, logs a page visit on view creation, and rechecks login on every resume.
 */
package pl.tallatix.ui.features.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import pl.tallatix.ui.analytics.WAKTracking

@AndroidEntryPoint
class WishListFragment : Hilt_WishListFragment() {
	/**
	 * Scoped to the host activity, so its state outlives this fragment's view and the fragment
	 * itself.
	 */
	private val viewModel by activityViewModels<WishListViewModel>()

	@Composable
	override fun ScreenContent() = wishListScreen(viewModel)

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		viewModel.clearOperations()
		WAKTracking.trackPageVisit("favourites")
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onDestroy() {
		viewModel.clearOperations()
		super.onDestroy()
	}

	override fun onResume() {
		super.onResume()
		viewModel.checkIfLogged()
	}
}
