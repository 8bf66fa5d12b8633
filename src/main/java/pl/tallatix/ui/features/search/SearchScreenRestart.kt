/*
 * Renders SearchScreen again with the given SearchViewModel each time it is composed.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.Composable

class SearchScreenRestart(
    private val viewModel: SearchViewModel,
) {

    @Composable
    operator fun invoke() = SearchScreen(viewModel = viewModel)
}
