/*
 * Share action for the offer screen, delegated to the view model.
 */
package pl.tallatix.ui.features.offer

class OfferScreenShareAction(private val model: OfferViewModel) : () -> Unit {
    override fun invoke() {
        model.shareOffer()
    }
}
