/*
 * Fetches the order's participants and purchaser through the use case and maps them into the
 * participants screen model. Each participant keeps only its name and birthData, in an immutable
 * list that keeps the source order. The single purchaser is copied with its contact and address
 * fields, and the titles pass through as they are.
 */
package pl.tallatix.ui.features.orders.details

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.features.orders.details.participants.model.OrderParticipantsUI

internal suspend fun loadParticipants(
    model: OrderDetailsViewModel
): OrderParticipantsUI {
    // A failed fetch propagates out, as nothing here catches it.
    val participants = model.participantsUseCase.getOrderParticipants(orderNumber = model.orderNumber)

    return OrderParticipantsUI(
        title = participants.title,
        participantsTitle = participants.participantsTitle,
        purchaserTitle = participants.purchaserTitle,
        participants = participants.participants.map { participant ->
            OrderParticipantsUI.Participant(
                name = participant.name,
                birthData = participant.birthData
            )
        }.toImmutableList(),
        purchaser = participants.purchaser.let { purchaser ->
            OrderParticipantsUI.Purchaser(
                name = purchaser.name,
                birthDate = purchaser.birthDate,
                email = purchaser.email,
                phone = purchaser.phone,
                address = purchaser.address,
                postCode = purchaser.postCode,
                city = purchaser.city
            )
        }
    )
}
