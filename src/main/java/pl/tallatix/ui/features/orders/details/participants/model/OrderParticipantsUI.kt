/*
 * Display data for an order's participants view: three heading strings, an immutable participant
 * list and one purchaser, all values held as strings.
 */
package pl.tallatix.ui.features.orders.details.participants.model

import kotlinx.collections.immutable.ImmutableList

data class OrderParticipantsUI(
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
     * Unlike Participant, also carries contact and address fields.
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
