/*
 * Function object that runs the given `onClick` when invoked.
 */
package pl.tallatix.ui.features.offer.listing

internal class OfferItemClick(private val onClick: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
