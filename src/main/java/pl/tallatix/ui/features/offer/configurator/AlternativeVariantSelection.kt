/*
 * Switches the configurator to an alternative variant. It fetches that variant's basic offer, then
 * fetches the filters for the offer's catering, transport, departure place and date, publishes
 * both into the view model's flows and opens the variants screen. The basic offer must be fetched
 * first because the filters call needs its provider code and selections. The flows are updated
 * before rooms load and navigation runs, and the alternatives list is reset to its initial state.
 */
package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.configurator.filters.model.toUiFilters
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.model.toOfferBasicUI

internal suspend fun OfferConfiguratorViewModel.selectAlternativeVariant(variant: OfferConfiguratorVariantUI) {
    // Passenger counts come from the current state flows, while the offer, room, duration, dates
    // and departure come from the variant, so the fetched offer matches the current party size.
    val basicOfferUI = getOfferBasicUseCase.getOfferBasic(
        variant.offerId,
        variant.id,
        adults = adultsStateFlow.value,
        kidsAges = kidsAgesStateFlow.value,
        duration = variant.duration,
        startsAt = variant.departureDate,
        departureId = variant.departurePlaceId
    ).toOfferBasicUI()

    // Each selected value becomes a one-element list: catering, transport, departure place and
    // departure date of the new basic offer.
    val filtersUI = getOfferConfiguratorFiltersUseCase.getFilters(
        variant.offerId,
        basicOfferUI.offerTypeProviderCode,
        adults = adultsStateFlow.value,
        kids = kidsAgesStateFlow.value,
        basicOfferUI.offerDepartureCateringId.run(::listOf),
        basicOfferUI.mapTransportTypeId.run(::listOf),
        basicOfferUI.offerDepartureId.run(::listOf),
        basicOfferUI.offerDepartureDate.run(::listOf)
    ).toUiFilters()

    startsAtFlow.emit(variant.departureDate)
    endDateFlow.emit(variant.returnDate)
    departureFlow.emit(variant.departurePlaceId)
    selectedRoomIdFlow.emit(variant.id)
    offerIdFlow.emit(variant.offerId)
    filtersFlow.emit(OperationState.Success(filtersUI))
    basicOperationFlow.emit(OperationState.Success(basicOfferUI))
    // Resets the alternatives to New because they belonged to the previous offer.
    alternativeVariantsFlow.emit(OperationState.New())

    loadAvailableRooms(basicOfferUI)
    // Both offer id arguments read offerIdFlow after it was given the variant's offer id. The
    // remaining selections come from the fetched basic offer rather than the variant.
    navigationDispatcher.toOfferConfiguratorVariants(
        title = "",
        initialId = variant.id,
        typeOfferId = offerIdFlow.value,
        initialOfferId = offerIdFlow.value,
        providerCode = basicOfferUI.offerTypeProviderCode,
        departurePlaceId = basicOfferUI.offerDepartureId,
        catering = basicOfferUI.offerDepartureCateringId,
        duration = basicOfferUI.offerTypeDuration,
        transportGroupId = basicOfferUI.mapTransportTypeId,
        departureDate = basicOfferUI.offerDepartureDate,
        adults = adultsStateFlow.value,
        returnDate = basicOfferUI.offerDepartureReturnDate,
        kidsAges = kidsAgesStateFlow.value,
        filters = filtersUI,
        offerType = OfferBasicUI.ConfigurationItem.Type.Participants
    )
}
