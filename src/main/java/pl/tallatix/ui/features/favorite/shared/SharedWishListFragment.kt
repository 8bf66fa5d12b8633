package pl.tallatix.ui.features.favorite.shared

import android.os.Bundle
import androidx.fragment.app.viewModels
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import pl.tallatix.ui.features.favorite.WishListViewModel

@AndroidEntryPoint
class SharedWishListFragment : Hilt_SharedWishListFragment() {
  /**
   * The shared list's own view model; the activity-scoped wish list is the viewer's own, whose
   * state outlives this fragment and is shared with other screens.
   */
  private val model by viewModels<SharedWishListViewModel>()
  private val viewModel by activityViewModels<WishListViewModel>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // Cleared before the view is built, so this screen never starts with operations left by
    // another screen.
    viewModel.clearOperations()
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onDestroy() {
    // Cleared again so operations started here do not carry over to the next user of the view
    // model.
    viewModel.clearOperations()
    super.onDestroy()
  }

  @Composable
  override fun ScreenContent() {
    SharedWishListScreen(wishListViewModel = viewModel, model = model)
  }
}
