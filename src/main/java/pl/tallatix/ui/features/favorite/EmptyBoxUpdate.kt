package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.Composable

internal class EmptyBoxUpdate(
    private val action: () -> Unit,
) {
    /**
     * Re-runs the empty box with the stored action.
     */
    @Composable
    operator fun invoke() {
        emptyBox(action)
    }
}
