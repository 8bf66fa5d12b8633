/*
 * Composes SearchInput with a stored modifier and click handler, so the same arguments are reused
 * on each recomposition.
 */
package pl.tallatix.ui.features.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SearchInputRecomposeLambda(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        SearchInput(
            modifier = modifier,
            onClick = onClick
        )
    }
}
