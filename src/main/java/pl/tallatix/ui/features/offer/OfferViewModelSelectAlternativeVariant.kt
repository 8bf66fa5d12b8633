package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.configurator.filters.model.toUiFilters
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.model.toOfferBasicUI

/**
 * Wybiera alternatywną ofertę z listy i resetuje powiązane stany UI.
 *
 * - Pobiera pełne dane oferty, buduje filtry konfiguratora oraz aktualizuje basicState.
 * - Wywołuje checkPrice i nawiguje do ekranu konfiguratora wariantów.
 */
internal suspend fun selectAlternativeVariant(viewModel: OfferViewModel, item: OfferConfiguratorVariantUI) {
    // Adults and kids ages come from the current flows, not from item, so the chosen alternative
    // keeps the user's party.
    val offer = viewModel.offerBasicUseCase.getOfferBasic(
        offerId = item.offerId,
        hash = item.id,
        adults = viewModel.adultsFlow.value,
        kidsAges = viewModel.kidsAgesFlow.value,
        duration = item.duration,
        startsAt = item.departureDate,
        departureId = item.departurePlaceId
    ).toOfferBasicUI()
    // Filters start with the loaded offer's single catering, transport, departure place and date.
    val filters = viewModel.configuratorFiltersUseCase.getFilters(
        offerId = item.offerId,
        providerId = offer.offerTypeProviderCode,
        adults = viewModel.adultsFlow.value,
        kids = viewModel.kidsAgesFlow.value,
        selectedCateringIds = listOf(offer.offerDepartureCateringId),
        selectedTransportIds = listOf(offer.mapTransportTypeId),
        selectedDepartureIds = listOf(offer.offerDepartureId),
        selectedDepartureDate = listOf(offer.offerDepartureDate)
    ).toUiFilters()
    // Screen state switches to the selected variant before pricing and navigation start.
    viewModel.initialHashState.emit(item.id)
    viewModel.durationState.emit(item.duration)
    viewModel.startsAtState.emit(item.departureDate)
    viewModel.departureState.emit(item.departurePlaceId)
    viewModel.basicState.emit(OperationState.Success(offer))
    // The price check uses the loaded offer's provider with item.id.
    viewModel.checkPrice(offer.offerTypeProviderCode, item.id, "configurator")
    // offerId is passed in two positions, and the first argument is an empty string.
    viewModel.navigationDispatcher.toOfferConfiguratorVariants(
        "",
        item.id,
        item.offerId,
        item.offerId,
        offer.offerTypeProviderCode,
        offer.offerDepartureCateringId,
        offer.offerDepartureId,
        offer.mapTransportTypeId,
        offer.offerDepartureDate,
        offer.offerDepartureReturnDate,
        viewModel.adultsFlow.value,
        offer.offerTypeDuration,
        viewModel.kidsAgesFlow.value,
        filters,
        OfferBasicUI.ConfigurationItem.Type.Participants
    )
    // The reset runs last, so if any step above throws, the alternative room state stays as it
    // was.
    viewModel.alternativeRoomState.emit(OperationState.New())
}
