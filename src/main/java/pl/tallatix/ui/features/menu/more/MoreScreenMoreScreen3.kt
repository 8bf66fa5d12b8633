/*
 * Draws the bottom navigation with the More tab selected and the current favorites count, turning
 * a tapped tab index into a navigation dispatcher call.
 */
package pl.tallatix.ui.features.menu.more

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import pl.tallatix.ui.widgets.WAKBottomNav

internal class MoreScreenMoreScreen3(
    private val favoritesCount: State<Int>,
    private val viewModel: MoreViewModel
) {
    @Composable
    operator fun invoke() {
        // More is the fourth tab.
        WAKBottomNav(
            selectedIndex = 3,
            favoritesCount = favoritesCount.value,
            onBottomMenuItemSelected = { index ->
                when (index) {
                    0 -> viewModel.navigationDispatcher.navigateToFirstTab(false)
                    1 -> viewModel.navigationDispatcher.navigateToSecondTab(false)
                    // Index 3 is this screen, and any other index matches no branch, so tapping
                    // those does nothing.
                    2 -> viewModel.navigationDispatcher.navigateToThirdTab()
                }
            }
        )
    }
}
