/*
 * Retry callback that restarts the main search data load.
 */
package pl.tallatix.ui.features.search

internal class LoadSearchMainDataRetry(
    private val viewModel: SearchViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.loadSearchMainData()
    }
}
