/*
 * Wraps a click callback as a function object forwarding each call.
 */
package pl.tallatix.ui.features.orders

internal class DocumentToastSecondClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
