package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composable


// Draws TopBar again with the arguments it captured.
internal class TopBarLambda(
    private val onBackClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        TopBar(
            onBackClick,
        )
    }
}
