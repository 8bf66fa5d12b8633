/*
 * Callable wrapper that forwards a dismiss to the given callback.
 */
package pl.tallatix.ui.features.offer.configurator

class PriceChangedToastDismiss(
    private val onDismiss: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onDismiss()
    }
}
