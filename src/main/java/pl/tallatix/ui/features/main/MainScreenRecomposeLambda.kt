/*
 * Composes MainScreen with the held view model.
 */
package pl.tallatix.ui.features.main

import androidx.compose.runtime.Composable

private class MainScreenRecomposeLambda(
    private val viewModel: MainViewModel,
) {
    @Composable
    operator fun invoke() {
        MainScreen(
            viewModel = viewModel
        )
    }
}
