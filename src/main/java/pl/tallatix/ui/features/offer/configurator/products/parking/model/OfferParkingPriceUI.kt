/*
 * Immutable parking price for display, with an optional date label, a start and end date, and int
 * and float amounts.
 */
package pl.tallatix.ui.features.offer.configurator.products.parking.model

import java.time.LocalDate

data class OfferParkingPriceUI(
    val currency: String,
    val dateLabel: String?,
    val price: Int,
    val priceLabel: String,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val priceOriginal: Float,
)
