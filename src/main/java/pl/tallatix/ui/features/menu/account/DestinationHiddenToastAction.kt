/*
 * Wraps a callback as a function object that forwards each call unchanged.
 */
package pl.tallatix.ui.features.menu.account

internal class DestinationHiddenToastAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onClick.invoke()
    }
}
