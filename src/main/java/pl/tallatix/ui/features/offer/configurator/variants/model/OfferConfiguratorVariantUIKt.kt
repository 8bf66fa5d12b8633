/*
 * Turns the domain OfferConfigurationVariant into the UI model by copying every field one-to-one,
 * with no conversion.
 */
@file:JvmName("OfferConfiguratorVariantUIKt")

package pl.tallatix.ui.features.offer.configurator.variants.model

import pl.tallatix.domain.features.offer.configurator.variants.model.OfferConfigurationVariant

/**
 * Internal, so only this module can call it; a field added to either class must be mapped here by
 * hand.
 */
internal fun OfferConfigurationVariant.toOfferConfiguratorVariantUI(): OfferConfiguratorVariantUI =
    OfferConfiguratorVariantUI(
        id = this.id,
        label = this.label,
        price = this.price,
        currency = this.currency,
        cateringId = this.cateringId,
        cateringDescription = this.cateringDescription,
        departureDate = this.departureDate,
        departurePlaceId = this.departurePlaceId,
        duration = this.duration,
        durationLabel = this.durationLabel,
        returnDate = this.returnDate,
        transportTypeId = this.transportTypeId,
        offerId = this.offerId,
    )
