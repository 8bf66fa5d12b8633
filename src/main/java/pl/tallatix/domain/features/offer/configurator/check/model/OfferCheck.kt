package pl.tallatix.domain.features.offer.configurator.check.model

import kotlinx.collections.immutable.ImmutableList

/**
 * The live price of one room/term for a party: total (rounded and raw), the price before
 * discount, trip dates, per-participant prices and the option-booking expiry, if any.
 */
data class OfferCheck(
    val roomId: String,
    val priceLabel: String,
    val price: Int,
    val originalPrice: Int?,
    val tripStartDate: String,
    val tripEndDate: String,
    val earlyBookingLabel: String,
    val roomsAmountLabel: String?,
    val expirationDateTime: String?,
    val participants: ImmutableList<Participant>,
    val rawPrice: Float,
) {
    data class Participant(
        val price: Int,
        val originalPrice: Int?,
        val birthDay: String,
        val type: ParticipantType,
    )

    enum class ParticipantType { Adult, Child }
}
