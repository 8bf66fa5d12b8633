/*
 * Parking price returned by GetOfferParkingPriceUseCase, carrying the start and end dates as
 * strings.
 */
package pl.tallatix.domain.features.offer.configurator.products.parking.model

data class OfferParkingPrice(
    val currency: String,
    val dateLabel: String,
    val price: Int,
    val priceLabel: String,
    val startDate: String,
    val endDate: String,
    val priceOriginal: Float,
)
