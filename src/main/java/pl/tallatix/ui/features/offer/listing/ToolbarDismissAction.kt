/*
 * Zero-argument action that passes each call straight to its click callback.
 */
package pl.tallatix.ui.features.offer.listing


internal class ToolbarDismissAction(private val onClick: () -> Unit) : Function0<Unit> {
    override operator fun invoke() {
        onClick()
    }
}
