/*
 * Callable that navigates to the first tab, passing false to navigateToFirstTab.
 */
package pl.tallatix.ui.features.menu.more

internal class MoreScreenMoreScreen1(
    private val viewModel: MoreViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigationDispatcher.navigateToFirstTab(false)
    }
}
