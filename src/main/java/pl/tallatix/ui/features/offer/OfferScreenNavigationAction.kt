/*
 * Back action for the offer screen, delegated to the navigation dispatcher.
 */
package pl.tallatix.ui.features.offer

class OfferScreenNavigationAction(private val offerViewModel: OfferViewModel) : () -> Unit {

    override fun invoke() {
        offerViewModel.navigationDispatcher.back()
    }
}
