/*
 * Asks the use case for an alternative variant of the current offer and converts it to a UI model.
 * It then reports the unavailable-offer page view and the config view to analytics, closes the
 * transaction if it is still open, and returns the variant. The request combines the offer's fixed
 * details from the basic UI with the current offer id, the selected room and the party from the
 * view model's flows. A failure in the use case propagates out of invoke before any analytics is
 * sent.
 */
package pl.tallatix.ui.features.offer.configurator

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.configurator.variants.model.toOfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.utils.parseIsoDate

internal class CheckAlternativeVariantsSuspend(
    private val model: OfferConfiguratorViewModel,
    private val ui: OfferBasicUI,
) {
    suspend operator fun invoke(): OfferConfiguratorVariantUI {
        // Only the first component of the result is used; anything else the result carries is
        // ignored.
        val (variant) = model.checkAlternativeVariantUseCase(
            offerId = model.offerIdFlow.value,
            currentHash = model.selectedRoomIdStateFlow.value,
            objectId = ui.offerId,
            providerCode = ui.offerTypeProviderCode,
            duration = ui.offerTypeDuration,
            selectedDate = ui.offerDepartureDate,
            departurePlaceId = ui.offerDepartureId,
            cateringId = ui.offerDepartureCateringId,
            providerId = ui.offerTypeProviderId,
            transportTypeId = ui.mapTransportTypeId,
            offerTypeId = ui.offerTypeId,
            adults = model.adultsStateFlow.value,
            kidsAges = model.kidsAgesStateFlow.value,
            addNearby = RemoteConfigKeys.isTestUse()
        )

        // The converted variant serves as both the source of the analytics error name and the
        // return value.
        val configurationVariant = variant.toOfferConfiguratorVariantUI()

        // The error name comes from comparing the variant with the offer's original departure
        // place, catering and departure date. Days counts from today to the parsed return date at
        // midnight, for example 10 for a return ten days away.
        model.analytics.trackPageView(
            eventName = "pdp_error",
            pageTypeValue = "configurator",
            errorType = "unavailable_offer",
            days = ChronoUnit.DAYS.between(
                LocalDate.now().atStartOfDay(),
                ui.offerDepartureReturnDate.parseIsoDate().atStartOfDay()
            )
                .toInt(),
            participantsTextValue = "a:_${model.adultsStateFlow.value}_c:_${model.kidsAgesStateFlow.value.size}",
            offerTypeValue = "offer",
            destinationValue = ui.objectName.toAnalyticsSlug(),
            departureValue = ui.offerTypeRegion.toAnalyticsSlug(),
            errorText = ui.offerTypeCountryCode.toAnalyticsSlug(),
            boardValue = ui.offerTypeCategory.toString(),
            layerValue = ui.offerTypeCity.orEmpty().toAnalyticsSlug(),
            errorName = configurationVariant.resolveAlternativeType(
                initialDeparturePlaceId = ui.offerDepartureId,
                initialCateringId = ui.offerDepartureCateringId,
                initialDepartureDate = ui.offerDepartureDate
            ).analyticsValue()
        )
        // This is the same config view event the providers check sends, with fixed action and
        // content-type values.
        model.analytics.trackDetailedEvent("config_view",
            participantsValue = "a:_${model.adultsStateFlow.value}_c:_${model.kidsAgesStateFlow.value.size}",
            labelValue = ui.objectName,
            label2Value = ui.offerTypeRegion,
            boardValue = ui.offerTypeCategory.toString(),
            destinationValue = ui.offerTypeCountryCode.lowercase(),
            actionValue = "nie",
            contentTypeValue = "pok:(0)_l:(0)",
            clickNameValue = model.offerIdFlow.value.toString()
        )
        // finish() runs only while the transaction is not finished yet.
        if (!model.transaction.isFinished) model.transaction.finish()

        // The variant is returned only after both analytics events have been sent and the
        // transaction has been closed.
        return configurationVariant
    }
}
