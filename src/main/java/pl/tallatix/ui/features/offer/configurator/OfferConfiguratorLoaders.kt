/*
 * Suspend extensions on OfferConfiguratorViewModel that read and write its flows.
 * fetchAvailableRooms queries rooms for the offer and the current travellers, maps them to UI
 * models, resets price state and starts price loads. fetchConfiguratorFilters fetches filters for
 * the same travellers. emitParkingPrices pushes the departure id into departureFlow.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.features.offer.configurator.filters.model.OfferConfiguratorFiltersUI
import pl.tallatix.ui.features.offer.configurator.filters.model.toUiFilters
import pl.tallatix.ui.features.offer.configurator.rooms.model.AvailableRoomsUI
import pl.tallatix.ui.features.offer.configurator.rooms.model.RoomDescriptionUI
import pl.tallatix.ui.features.offer.configurator.rooms.model.TransportDetailsUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI

internal suspend fun OfferConfiguratorViewModel.fetchAvailableRooms(offerBasic: OfferBasicUI): AvailableRoomsUI {
    // Inputs are offerBasic fields plus the values of offerIdFlow, adultsStateFlow and
    // kidsAgesStateFlow, read once at call time.
    val roomsResponse = getAvailableRoomsUseCase(
        offerIdFlow.value,
        offerBasic.offerId,
        offerBasic.offerTypeProviderId,
        offerBasic.offerDepartureDate,
        offerBasic.offerDepartureId,
        offerBasic.offerDepartureDate,
        offerBasic.offerDepartureCateringId,
        offerBasic.mapTransportTypeId,
        offerBasic.offerTypeId,
        offerBasic.offerTypeDuration,
        adultsStateFlow.value,
        kidsAgesStateFlow.value
    )

    val rooms = roomsResponse.rooms.map { room ->
        RoomDescriptionUI(
            room.id,
            room.transportId,
            room.departureCode,
            room.roomDescription,
            room.roomDescriptionAdditional.toImmutableList(),
            with(room.departureStart) {
                TransportDetailsUI(cityId, airportCode, locationName, airportId, customDate, time, flightOperator, carrierCode)
            },
            with(room.departureEnd) {
                TransportDetailsUI(cityId, airportCode, locationName, airportId, customDate, time, flightOperator, carrierCode)
            },
            with(room.returnStart) {
                TransportDetailsUI(cityId, airportCode, locationName, airportId, customDate, time, flightOperator, carrierCode)
            },
            with(room.returnEnd) {
                TransportDetailsUI(cityId, airportCode, locationName, airportId, customDate, time, flightOperator, carrierCode)
            },
            room.tags?.map {
                RoomDescriptionUI.Tag(
                    it.label,
                    Color(android.graphics.Color.parseColor(it.textColor)),
                    Color(android.graphics.Color.parseColor(it.backgroundColor))
                )
            }?.toImmutableList()
        )
    }

    val availableRoomsUI = AvailableRoomsUI(
        roomsResponse.header,
        roomsResponse.tipLabelText,
        roomsResponse.bottomLabelText.toFormattedTextUI(),
        rooms.toImmutableList(),
        roomsResponse.departureText,
        roomsResponse.returnText,
        roomsResponse.transportIcon,
        roomsResponse.checkRoomsLimit
    )

    // The checked flag is cleared on every fetch, and an empty room list also triggers
    // checkAlternativeVariants.
    initialRoomPricesChecked = false
    if (availableRoomsUI.rooms.isEmpty()) {
        checkAlternativeVariants()
    }

    // An empty price map and a false availability flag are emitted before any loadRoomPrice call,
    // so prices from an earlier fetch are cleared first.
    roomPricesFlow.emit(SnapshotStateMap())
    anyAvailableFlow.emit(false)
    // Only the first checkRoomsLimit rooms get prices: with 10 rooms and a limit of 3, rooms one
    // to three are loaded, a limit of 0 loads none, and a negative limit makes take throw.
    availableRoomsUI.rooms.take(availableRoomsUI.checkRoomsLimit).forEach { room ->
        loadRoomPrice(room.id, offerBasic.offerTypeProviderCode)
    }
    // The selected room also gets its price when it lies beyond the check limit
    val selectedRoomId = selectedRoomIdStateFlow.value
    // For example, with a limit of 3 and the selected room fifth in the list, it gets one extra
    // load, while an id absent from the list gets none.
    if (availableRoomsUI.rooms.take(availableRoomsUI.checkRoomsLimit).none { it.id == selectedRoomId }
        && availableRoomsUI.rooms.any { it.id == selectedRoomId }) {
        loadRoomPrice(selectedRoomId, offerBasic.offerTypeProviderCode)
    }

    return availableRoomsUI
}

internal suspend fun OfferConfiguratorViewModel.fetchConfiguratorFilters(offerBasic: OfferBasicUI): OfferConfiguratorFiltersUI {
    // The four trailing arguments are always empty lists, so only the offer id, provider code and
    // traveller values vary between calls.
    val configuratorFilters = getOfferConfiguratorFiltersUseCase.getFilters(
        offerIdFlow.value,
        offerBasic.offerTypeProviderCode,
        adultsStateFlow.value,
        kidsAgesStateFlow.value,
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList()
    )

    return configuratorFilters.toUiFilters()
}

/**
 * Its only effect is emitting offerBasic.offerDepartureId into departureFlow.
 */
internal suspend fun OfferConfiguratorViewModel.emitParkingPrices(offerBasic: OfferBasicUI) {
    departureFlow.emit(offerBasic.offerDepartureId)
}
