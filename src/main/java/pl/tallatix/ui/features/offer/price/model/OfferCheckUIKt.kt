/*
 * Copies a domain offer check into its UI form field by field. The participants become an
 * immutable list, so a check with no participants maps to a UI check whose isUnavailable() is
 * true.
 */
package pl.tallatix.ui.features.offer.price.model

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.offer.configurator.check.model.OfferCheck

/**
 * Makes no changes to price or date values. Formatting stays in the labels the domain already
 * carries.
 */
fun OfferCheck.toOfferCheckUI(): OfferCheckUI = OfferCheckUI(
    roomId = roomId,
    priceLabel = priceLabel,
    price = price,
    originalPrice = originalPrice,
    tripStartDate = tripStartDate,
    tripEndDate = tripEndDate,
    earlyBookingLabel = earlyBookingLabel,
    roomsAmountLabel = roomsAmountLabel,
    expirationDateTime = expirationDateTime,
    participants = participants.map {
        OfferCheckUI.ParticipantUI(
            price = it.price,
            originalPrice = it.originalPrice,
            birthDay = it.birthDay,
            type = when (it.type) {
                // The when has no else branch, so it compiles only while it covers every domain
                // participant type. A new type must be mapped here.
                OfferCheck.ParticipantType.Adult -> OfferCheckUI.ParticipantTypeUI.Adult
                OfferCheck.ParticipantType.Child -> OfferCheckUI.ParticipantTypeUI.Child
            },
        )
    }.toImmutableList(),
    rawPrice = rawPrice,
)
