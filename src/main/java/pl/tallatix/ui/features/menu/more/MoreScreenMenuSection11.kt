/*
 * Callable object that just runs the stored click lambda when invoked.
 */
package pl.tallatix.ui.features.menu.more

internal class MoreScreenMenuSection11(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
