/*
 * A composable wrapper that renders TopBar with the title given at construction.
 */
package pl.tallatix.ui.features.menu.more

import androidx.compose.runtime.Composable

internal class TopBarRecompose(
    private val title: String
) {
    @Composable
    operator fun invoke() {
        TopBar(title)
    }
}
