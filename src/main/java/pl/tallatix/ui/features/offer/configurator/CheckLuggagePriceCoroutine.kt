package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError
import pl.tallatix.ui.features.offer.configurator.products.luggage.model.OfferLuggagePriceUI
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI

/**
 * Marks the luggage price for this item as loading, fetches it, then stores success or error under
 * the item's summary key.
 */
private suspend fun OfferConfiguratorViewModel.checkLuggagePriceCoroutine(
    item: OfferConfiguratorProductsUI.Luggage.Item,
    offerBasic: OfferBasicUI,
    shouldShowError: Boolean,
) {
    // Both branches return current from this lambda, so the same map instance is kept and changed
    // in place.
    luggagePricesFlow.update { current ->
        current.put(
            key = item.getSummary(),
            value = OperationState.InProgress(null, null),
        )
        try {
            val key = item.getSummary()
            val value = luggagePriceUseCase.fetchLuggagePrice(
                offerId = item.price,
                itineraryId = item.priceGroupId,
                selectedRoomReservationId = selectedRoomIdStateFlow.value,
                market = offerBasic.market,
                adults = adultsStateFlow.value,
                kids = kidsAgesStateFlow.value,
                departure = item.departureAirportFlow.intValue,
                destination = item.destinationAirportFlow.intValue,
            ).let { item ->
                OfferLuggagePriceUI(
                    priceOriginal = item.priceOriginal,
                    price = item.price,
                    countLabel = item.countLabel,
                    currency = item.currency,
                    priceLabel = item.priceLabel,
                )
            }

            current.apply {
                put(
                    key = key,
                    value = OperationState.Success(value = value),
                )
                // Final airports are copied only after a successful fetch; on failure they keep
                // the last priced pair.
                item.departureFinalAirportFlow.intValue = item.departureAirportFlow.intValue
                item.destinationFinalAirportFlow.intValue = item.destinationAirportFlow.intValue
            }
        } catch (expected: Exception) {
            val errorDetails = errorDetailsProvider.getErrorDetails(expected)
            // This calls the shouldShowError function; the Boolean parameter of the same name only
            // gates the retry entry below.
            if (shouldShowError(throwable = errorDetails.exception)) {
                analytics.logError(expected, "pdp:_configurator", "luggage")
            }
            if (shouldShowError) {
                variantFlow.update { variant ->
                    variant.add(
                        element = ErrorWithRetryFunction(
                            error = errorDetails,
                            ignored = true,
                            onRetryClick = { checkLuggagePrice(item) },
                        ),
                    )
                    // add returns a Boolean, so the list itself is returned.
                    variant
                }
            }
            current.apply {
                put(
                    key = item.getSummary(),
                    value = OperationState.Error(error = errorDetails),
                )
            }
        }
    }
}
