/*
 * Callable composable that renders the bottom navigation bar, routing item taps through
 * MainScreenBottomNavSelectedLambda.
 */
package pl.tallatix.ui.features.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import pl.tallatix.ui.widgets.WAKBottomNav

class MainScreenBottomNavContent(
	private val selectedTab: State<Int>,
	private val viewModel: MainViewModel,
) {
	@Composable
	operator fun invoke() {
		// Reading selectedTab.value during composition makes this re-run whenever the selected tab
		// changes.
		WAKBottomNav(
			0,
			selectedTab.value,
			onBottomMenuItemSelected = MainScreenBottomNavSelectedLambda(viewModel),
		)
	}
}
