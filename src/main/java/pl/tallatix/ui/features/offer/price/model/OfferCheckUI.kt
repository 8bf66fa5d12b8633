package pl.tallatix.ui.features.offer.price.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The live price of one room/term for a party, as OfferCheck.toOfferCheckUI copies it. A check the
 * server answered with "no such term" is kept as a placeholder without participants.
 */
data class OfferCheckUI(
    val roomId: String,
    val priceLabel: String,
    val price: Int,
    val originalPrice: Int?,
    val tripStartDate: String,
    val tripEndDate: String,
    val earlyBookingLabel: String,
    val roomsAmountLabel: String?,
    val expirationDateTime: String?,
    val participants: ImmutableList<ParticipantUI>,
    val rawPrice: Float,
) {
    data class ParticipantUI(
        val price: Int,
        val originalPrice: Int?,
        val birthDay: String,
        val type: ParticipantTypeUI,
    )

    enum class ParticipantTypeUI { Adult, Child }

    fun isUnavailable(): Boolean = participants.isEmpty()

    companion object {
        /**
         * The price of a room or offer that is no longer available.
         */
        fun createPlaceholder(roomId: String) = OfferCheckUI(
            roomId = roomId,
            priceLabel = "",
            price = 0,
            originalPrice = null,
            tripStartDate = "",
            tripEndDate = "",
            earlyBookingLabel = "",
            roomsAmountLabel = null,
            expirationDateTime = null,
            participants = persistentListOf(),
            rawPrice = 0f,
        )

        fun forOffer(hash: String) = createPlaceholder(hash)

        fun fromHash(hash: String) = createPlaceholder(hash)
    }
}
