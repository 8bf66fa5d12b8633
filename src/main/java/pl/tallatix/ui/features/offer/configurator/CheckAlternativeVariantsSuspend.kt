package pl.tallatix.ui.features.offer.configurator

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.configurator.variants.model.toOfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.utils.parseIsoDate

/**
 * Looks up one alternative variant and records analytics for the unavailable offer.
 */
internal class CheckAlternativeVariantsSuspend(
    private val model: OfferConfiguratorViewModel,
    private val ui: OfferBasicUI,
) {
    /**
     * If the use case throws, no analytics are sent and o() is not reached.
     */
    suspend operator fun invoke(): OfferConfiguratorVariantUI {
        // Only the first component of the result is used.
        val (variant) = model.alternativeVariantUseCase.checkAlternativeVariant(
            offerId = ui.offerId(),
            selectedRoomId = model.selectedRoomIdStateFlow.value,
            hotelId = ui.hotelId,
            regionId = ui.regionId,
            tripDuration = ui.tripDuration,
            departureTime = ui.departureTime,
            endTime = ui.endDate,
            boardId = ui.boardId,
            roomTypeId = ui.roomTypeId,
            transportId = ui.transportId,
            hotelTypeId = ui.hotelTypeId,
            adultsCount = model.adultsStateFlow.value,
            childrenAges = model.kidsAgesStateFlow.value,
            isTestUse = RemoteConfigKeys.isTestUse()
        )

        // Converted once and used both for the analytics type and as the return value.
        val configurationVariant = variant.toOfferConfiguratorVariantUI()

        // duration is whole days between today's and the end date's midnights; an end date seven
        // days ahead gives 7. persons for 3 adults and one child is "a:_3_c:_1".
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
            offer_error = configurationVariant.resolveAlternativeType(
                boardId = ui.boardId,
                roomTypeId = ui.roomTypeId,
                locale = ui.endDate
            ).analyticsValue()
        )
        // offerDetails and quantity are fixed values, not taken from the variant.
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

        return configurationVariant
    }
}
