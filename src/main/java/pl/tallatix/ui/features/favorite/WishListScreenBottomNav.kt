/*
 * Draws the bottom navigation bar with index 1 selected and a favorites badge read from state, and
 * forwards taps to the view model's navigation dispatcher.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import pl.tallatix.ui.widgets.WAKBottomNav

@Composable
internal fun WishListScreenBottomNav(
    bottomNavItemState: State<Int>,
    viewModel: WishListViewModel
) {
    WAKBottomNav(
        selectedIndex = 1,
        favoritesCount = bottomNavItemState.value,
        onBottomMenuItemSelected = { index: Int ->
            when (index) {
                0 -> viewModel.navigationDispatcher.navigateToFirstTab(true)
                2 -> viewModel.navigationDispatcher.navigateToThirdTab()
                3 -> viewModel.navigationDispatcher.navigateToFourthTab()
            }
        }
    )
}
