/*
 * Retry action that calls loadDeepLinkOffers again with the country, departure city, destination
 * country and id captured at construction.
 */
package pl.tallatix.ui.features.offer.listing

internal class DeepLinkRetry(
    private val viewModel: OfferListingViewModel,
    private val country: String,
    private val departureCity: String,
    private val destinationCountry: String,
    private val id: String?
) : () -> Unit {

    override fun invoke() {
        viewModel.loadDeepLinkOffers(country, departureCity, destinationCountry, id)
    }
}
