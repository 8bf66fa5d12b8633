package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.configurator.filters.model.toUiFilters
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.model.toOfferBasicUI

internal suspend fun OfferConfiguratorViewModel.selectAlternativeVariant(variant: OfferConfiguratorVariantUI) {
    // The basic offer is fetched first because the filter request needs its product code,
    // departure place, duration, catering and sort.
    val basicOfferUI = offerBasicUseCase.getOfferBasic(
        variant.offerId,
        variant.id,
        adults = adultsStateFlow.value,
        kids = kidsAgesStateFlow.value,
        startsAt = variant.duration,
        endDate = variant.departureDate,
        departureTimeId = variant.departurePlaceId
    ).toOfferBasicUI()

    // Each selected value becomes a one-element list. The sort is joined as "key:direction", so
    // key K with direction D gives listOf("K:D").
    val filtersUI = configuratorFiltersUseCase.getFilters(
        variant.offerId,
        basicOfferUI.productCode,
        adults = adultsStateFlow.value,
        kids = kidsAgesStateFlow.value,
        basicOfferUI.departurePlaceId.run(::listOf),
        basicOfferUI.durationDays.run(::listOf),
        basicOfferUI.cateringId.run(::listOf),
        basicOfferUI.sortKey.run { "$this:${basicOfferUI.sortDirection}" }.run(::listOf)
    ).toUiFilters()

    // State is emitted only after both fetches return, so if either call throws, the previous
    // selection is left unchanged.
    startsAtFlow.emit(variant.duration)
    endDateFlow.emit(variant.departureDate)
    departureTimeFlow.emit(variant.departurePlaceId)
    selectedRoomIdFlow.emit(variant.id)
    offerIdFlow.emit(variant.offerId)
    filtersFlow.emit(OperationState.Success(filtersUI))
    basicOperationFlow.emit(OperationState.Success(basicOfferUI))
    // Returns the alternative variants to the New state after switching offers.
    alternativeVariantsFlow.emit(OperationState.New())

    loadAvailableRooms(basicOfferUI)
    // offerIdFlow.value is read after the emit above, so both ids passed here carry
    // variant.offerId.
    navigationDispatcher.toOfferConfiguratorVariants(
        code = "",
        roomId = variant.id,
        previousVariantId = offerIdFlow.value,
        variantSelectedOfferId = offerIdFlow.value,
        productCode = basicOfferUI.productCode,
        departureTimeId = basicOfferUI.departurePlaceId,
        cateringId = basicOfferUI.cateringId,
        duration = basicOfferUI.durationDays,
        sortKey = basicOfferUI.sortKey,
        sortDirection = basicOfferUI.sortDirection,
        adult = adultsStateFlow.value,
        room = basicOfferUI.roomsCount,
        kids = kidsAgesStateFlow.value,
        filters = filtersUI,
        changeParticipants = OfferBasicUI.ConfigurationItem.Type.Participants
    )
}
