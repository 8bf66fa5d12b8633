/*
 * Wraps the view model's closeTopInfo call as a no-argument click callback.
 */
package pl.tallatix.ui.features.main

class TopInfoCloseHandler(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.closeTopInfo()
    }
}
