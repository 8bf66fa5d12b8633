/*
 * Groups an order's participant list and its single purchaser, along with the titles for the
 * participants and purchaser sections.
 */
package pl.tallatix.domain.features.orders.details.participants.model

import kotlinx.collections.immutable.ImmutableList

data class OrderParticipants(
    val title: String,
    val participantsTitle: String,
    val purchaserTitle: String,
    val participants: ImmutableList<Participant>,
    val purchaser: Purchaser,
) {
    data class Participant(
        val name: String,
        val birthData: String,
    )

    /**
     * Holds contact and address fields as plain strings, where Participant has only name and
     * birthData.
     */
    data class Purchaser(
        val name: String,
        val birthDate: String,
        val email: String,
        val phone: String,
        val address: String,
        val postCode: String,
        val city: String,
    )
}
