/*
 * Holds one bookable variant of an offer for the configurator UI, with its price and its
 * departure, catering and transport IDs. resolveAlternativeType compares these IDs against the
 * first selection and picks an OfferAlternativeType label. Every field is a read-only val, so a
 * comparison depends only on its three arguments.
 */
package pl.tallatix.ui.features.offer.configurator.variants.model

import pl.tallatix.ui.features.offer.model.OfferAlternativeType

/**
 * The dates are plain Strings, so changes are found by exact text equality and not by date
 * arithmetic.
 */
data class OfferConfiguratorVariantUI(
    val id: String,
    val label: String,
    val price: String,
    val currency: String,
    val cateringId: Int,
    val cateringDescription: String?,
    val departureDate: String,
    val departurePlaceId: Int,
    val duration: Int,
    val durationLabel: String,
    val returnDate: String,
    val transportTypeId: Int,
    val offerId: Int,
) {

    // Classifies how this variant differs from the initially selected one (date, departure place, catering).
    fun resolveAlternativeType(
        initialDeparturePlaceId: Int,
        initialCateringId: Int,
        initialDepartureDate: String,
    ): OfferAlternativeType {
        val isSameDate = this.departureDate == initialDepartureDate
        val isSameDeparturePlace = this.departurePlaceId == initialDeparturePlaceId
        val isSameCatering = this.cateringId == initialCateringId
        val transportTypeId = this.transportTypeId
        return when {
            !isSameDate && !isSameDeparturePlace && !isSameCatering && transportTypeId == 1 -> OfferAlternativeType.DateAirportCatering
            !isSameDate && !isSameDeparturePlace && !isSameCatering && transportTypeId == 4 -> OfferAlternativeType.DateBusCatering
            !isSameDate && !isSameDeparturePlace && transportTypeId == 1 -> OfferAlternativeType.DateAirport
            !isSameDate && !isSameDeparturePlace && transportTypeId == 4 -> OfferAlternativeType.DateBus
            !isSameDeparturePlace && !isSameCatering && transportTypeId == 1 -> OfferAlternativeType.CateringAirport
            !isSameDeparturePlace && !isSameCatering && transportTypeId == 4 -> OfferAlternativeType.CateringBus
            !isSameCatering && !isSameDate -> OfferAlternativeType.DateCatering
            !isSameDate -> OfferAlternativeType.Date
            !isSameCatering -> OfferAlternativeType.Catering
            !isSameDeparturePlace && transportTypeId == 1 -> OfferAlternativeType.Airport
            !isSameDeparturePlace && transportTypeId == 4 -> OfferAlternativeType.Bus
            else -> OfferAlternativeType.Other
        }
    }
}
