/*
 * Requests a luggage item's price and records its loading, success or failure state in the view
 * model's luggage price map, keyed by the item's summary. All the work, including the use case
 * call, runs inside one update of luggagePricesFlow. The map is changed in place, and that same
 * map is returned. On failure it may log the exception and, when the caller asks, add a retryable
 * error banner to variantFlow.
 */
package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError
import pl.tallatix.ui.features.offer.configurator.products.luggage.model.OfferLuggagePriceUI
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI

internal suspend fun OfferConfiguratorViewModel.checkLuggagePriceCoroutine(
    item: OfferConfiguratorProductsUI.Luggage.Item,
    offerBasic: OfferBasicUI,
    shouldShowError: Boolean,
) {
    luggagePricesFlow.update { current ->
        current.put(
            key = item.getSummary(),
            value = OperationState.InProgress(null, null),
        )
        try {
            val key = item.getSummary()
            // Room and guest values are read from the view model's state flows at call time.
            // minSelected is sent as the adult count and selectedCount as the kids count.
            val value = getOfferLuggagePriceUseCase(
                code = item.code,
                type = item.type,
                offerHash = selectedRoomIdStateFlow.value,
                providerCode = offerBasic.offerTypeProviderCode,
                adults = adultsStateFlow.value,
                kidsAges = kidsAgesStateFlow.value,
                selectedAdults = item.minSelected.intValue,
                selectedKidsCount = item.selectedCount.intValue,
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
                // Final counts are copied only after a successful fetch; on failure they keep
                // the last priced pair.
                item.minCount.intValue = item.minSelected.intValue
                item.count.intValue = item.selectedCount.intValue
            }
        } catch (expected: Exception) {
            // Details are resolved before logging, so analytics sees only exceptions whose
            // resolved form passes shouldShowError.
            val errorDetails = errorDetailsProvider.getErrorDetails(expected)
            if (errorDetails.exception.shouldShowError()) {
                analytics.logException(expected, "pdp:_configurator", "luggage")
            }
            // The banner is added only when the caller asks for it, and its retry calls
            // checkLuggagePrice with the same item.
            if (shouldShowError) {
                variantFlow.update { variant ->
                    variant.add(
                        element = ErrorWithRetryFunction(
                            error = errorDetails,
                            ignored = true,
                            ignorable = false,
                            key = "",
                            onDismiss = null,
                            onRetryClick = { checkLuggagePrice(item) },
                        ),
                    )
                    variant
                }
            }
            // Stores the resolved details as the Error state under the item's summary key.
            current.apply {
                put(
                    key = item.getSummary(),
                    value = OperationState.Error(errorDetails),
                )
            }
        }
    }
}
