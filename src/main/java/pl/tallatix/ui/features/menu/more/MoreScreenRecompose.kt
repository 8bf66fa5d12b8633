/*
 * A composable wrapper that renders MoreScreen for the view model it holds.
 */
package pl.tallatix.ui.features.menu.more

import androidx.compose.runtime.Composable

internal class MoreScreenRecompose(
    private val model: MoreViewModel
) {
    @Composable
    operator fun invoke() {
        MoreScreen(model)
    }
}
