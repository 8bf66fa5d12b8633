package pl.tallatix.ui.features.menu.more

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import pl.tallatix.ui.widgets.WAKBottomNav

internal class MoreScreenMoreScreen3(
    private val selectedTab: State<Int>,
    private val viewModel: MoreViewModel
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        WAKBottomNav(
            tabs = 3,
            selectedIndex = selectedTab.value,
            onTabSelect = { index ->
                when (index) {
                    0 -> viewModel.navigationDispatcher.navigateToFirstTab(false)
                    1 -> viewModel.navigationDispatcher.navigateToSecondTab(false)
                    2 -> viewModel.navigationDispatcher.navigateToThirdTab()
                }
            }
        )
    }
}
