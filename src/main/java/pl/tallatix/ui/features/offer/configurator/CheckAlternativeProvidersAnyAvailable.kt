/*
 * Checks whether another provider can serve the current hotel for the chosen party and returns
 * that flag, after reporting the result to analytics. The use case runs first because the
 * page-view error name depends on its answer. The config view event follows, and the performance
 * transaction is closed last so that it spans the whole check.
 */
package pl.tallatix.ui.features.offer.configurator

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.model.OfferAlternativeType
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.utils.parseIsoDate

internal class CheckAlternativeProvidersAnyAvailable(
    private val model: OfferConfiguratorViewModel,
    private val ui: OfferBasicUI,
) {
    suspend operator fun invoke(): Boolean {
        // The offer's own provider is excluded, and the adult count and kid ages are read from the
        // view model's state flows at call time.
        val isProviderAvailable = model.checkIfAnyAlternativeProviderAvailableUseCase(
            hotelId = ui.offerId,
            excludeProviderId = ui.offerTypeProviderId,
            adults = model.adultsStateFlow.value,
            ages = model.kidsAgesStateFlow.value,
            occupiedAdult = RemoteConfigKeys.isTestUse()
        )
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
            errorName = if (isProviderAvailable) {
                // When a provider is available, the error is labelled as a provider alternative;
                // otherwise it is reported as Other.
                OfferAlternativeType.Provider.analyticsValue()
            } else {
                OfferAlternativeType.Other.analyticsValue()
            }
        )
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
        return isProviderAvailable
    }
}
