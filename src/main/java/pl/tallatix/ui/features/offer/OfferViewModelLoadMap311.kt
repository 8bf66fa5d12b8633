package pl.tallatix.ui.features.offer

// ponawia ładowanie mapy
class OfferViewModelLoadMap311(private val viewModel: OfferViewModel, private val countryId: Int, private val latitude: Double, private val longitude: Double) {
    /**
     * Retries with the same country and coordinates captured at construction.
     */
    operator fun invoke() = viewModel.loadMap(countryId, latitude, longitude)
}
