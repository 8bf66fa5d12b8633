package pl.tallatix.ui.features.offer.configurator

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.model.OfferAlternativeType
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.utils.parseIsoDate

/**
 * Asks whether any alternative provider exists, then records page-view and config_view analytics
 * for the unavailable offer.
 */
internal class CheckAlternativeProvidersAnyAvailable(
    private val model: OfferConfiguratorViewModel,
    private val ui: OfferBasicUI,
) {
    suspend operator fun invoke(): Boolean {
        // Adult and child counts are read from the state flows at call time. The analytics below
        // read them again after this suspend call returns.
        val isProviderAvailable = model.alternativeProviderUseCase.isAnyAlternativeProviderAvailable(
            hotelId = ui.hotelId,
            tripDuration = ui.tripDuration,
            adultsCount = model.adultsStateFlow.value,
            childrenAges = model.kidsAgesStateFlow.value,
            isTestUse = RemoteConfigKeys.isTestUse()
        )
        // duration is whole days between today's and the end date's midnights. An end date seven
        // calendar days ahead gives 7, and a past one gives a negative number. persons becomes
        // "a:_2_c:_2" for 2 adults and two children.
        model.analytics.trackPageView(
            screen = "pdp_error",
            lastVisitedScreen = "configurator",
            destination = "unavailable_offer",
            duration = ChronoUnit.DAYS.between(
                LocalDate.now().atStartOfDay(),
                ui.endDate.parseIsoDate().atStartOfDay()
            )
                .toInt(),
            persons = "a:_${model.adultsStateFlow.value}_c:_${model.kidsAgesStateFlow.value.size}",
            discountOffer = "offer",
            hotel = ui.hotelName.toAnalyticsSlug(),
            holidayResort = ui.destinationName.toAnalyticsSlug(),
            country2 = ui.countryCode.toAnalyticsSlug(),
            resort = ui.offerCategory,
            region = ui.resortName().toAnalyticsSlug(),
            offer_error = if (isProviderAvailable) {
                // Provider when one is available, Other otherwise.
                OfferAlternativeType.Provider.analyticsValue()
            } else {
                OfferAlternativeType.Other.analyticsValue()
            }
        )
        // offerDetails and quantity are fixed values here, not derived from the offer.
        model.analytics.trackDetailedEvent("config_view",
            persons = "a:_${model.adultsStateFlow.value}_c:_${model.kidsAgesStateFlow.value.size}",
            resort = ui.hotelName,
            holidayResort = ui.destinationName,
            stars = ui.starRating(),
            region = ui.countryCode.lowercase(),
            offerDetails = "nie",
            quantity = "pok:(0)_l:(0)",
            usadId = model.offerIdFlow.value.toString()
        )
        // o() runs only when e() is false.
        if (!model.transaction.e()) model.transaction.o()
        return isProviderAvailable
    }
}
