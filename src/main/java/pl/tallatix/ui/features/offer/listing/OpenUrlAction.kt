/*
 * Passes the URL unchanged to the navigation dispatcher to open.
 */
package pl.tallatix.ui.features.offer.listing

class OpenUrlAction(private val model: OfferListingViewModel) : (String) -> Unit {

    override fun invoke(url: String) {
        model.navigationDispatcher.openUrl(url)
    }

}
