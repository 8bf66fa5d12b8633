/*
 * Fetches the price of one "other" product and records its state in otherPricesFlow under that
 * product. The entry is set to InProgress first, and then to Success with the price mapped to the
 * UI model. On failure the error is logged, an error entry with a retry is added to variantFlow,
 * and the product's state becomes Error. Coroutine cancellation is rethrown rather than recorded.
 */
package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.configurator.products.other.model.OfferOtherProductPriceUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI

internal suspend fun loadOtherProductPrice(
    viewModel: OfferConfiguratorViewModel,
    product: OfferConfiguratorProductsUI.Other,
    data: OfferBasicUI
) {
    // update is inline, so the suspend use case call can run inside its lambda. The lambda ignores
    // its argument and changes otherPricesFlow.value directly.
    viewModel.otherPricesFlow.update {
        with(viewModel.otherPricesFlow) {
            // Update prices
            value[product] = OperationState.InProgress(current = null, total = null)

            try {
                value[product] = OperationState.Success(
                    value = viewModel.getOfferOtherProductPriceUseCase(
                        code = product.code,
                        productType = product.type,
                        offerHash = viewModel.selectedRoomIdStateFlow.value,
                        providerCode = data.offerTypeProviderCode,
                        adults = viewModel.adultsStateFlow.value,
                        kidsAges = viewModel.kidsAgesStateFlow.value
                    ).let { price ->
                        OfferOtherProductPriceUI(
                            priceOriginal = price.priceOriginal,
                            price = price.price,
                            currency = price.currency,
                            countLabel = price.countLabel,
                            priceLabel = price.priceLabel
                        )
                    }
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown here so the broader Exception catch below does not turn
                // it into an error entry.
                throw e
            } catch (e: Exception) {
                // Any other failure is turned into ErrorDetails by the view model's provider
                // before it is logged and shown.
                val errorDetails = viewModel.errorDetailsProvider.createErrorDetails(e)

                if (errorDetails.error.shouldShowError()) {
                    viewModel.analytics.logException(errorDetails.error, "pdp:_configurator", "other")
                }

                // The retry on this entry asks for the same product's price again, through
                // OtherProductPriceRetry.
                viewModel.variantFlow.update {
                    it.apply {
                        add(
                            ErrorWithRetryFunction(
                                error = errorDetails,
                                ignored = true,
                                ignorable = false,
                                key = "",
                                onRetryClick = OtherProductPriceRetry(viewModel, product),
                                onDismiss = null
                            )
                        )
                    }
                }

                // Error replaces the InProgress state set before the request.
                value[product] = OperationState.Error<OfferOtherProductPriceUI>(errorDetails)
            }
            // The same map instance that was changed above is returned as the new value.
            value
        }
    }
}
