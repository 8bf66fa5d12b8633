/*
 * Wraps a no-argument callback as a function object that simply calls it.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

internal class CheckButtonClick(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
