/*
 * Loads the details of one additional product for the current order and stores the outcome in
 * productDetailsState under that product's key. The stored value is either Success with the
 * converted details or Error built by errorDetailsProvider. The UI type is mapped to its domain
 * type before the request.
 */
package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import pl.tallatix.domain.features.orders.products.model.OrderProductType
import pl.tallatix.ui.features.orders.details.product.model.OrderProductTypeUI
import pl.tallatix.ui.features.orders.details.product.model.toOrderProductDetailsUI

internal suspend fun OrderDetailsViewModel.loadProductState(
    product: OrderProductTypeUI
) {
    productDetailsState.update {
        try {
            // The entry is written into the map the state currently holds, and that same map is
            // returned, so other products' entries stay as they were.
            productDetailsState.value[product] = OperationState.Success(
                additionalProductDetailsUseCase.loadProductDetails(
                    orderNumber = orderNumber,
                    product = product.toDomain()
                ).toOrderProductDetailsUI()
            )
            productDetailsState.value
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            productDetailsState.value[product] = OperationState.Error(
                errorDetails = errorDetailsProvider.createErrorDetails(e)
            )
            productDetailsState.value
        }
    }
}

/**
 * The when has no else, so a new OrderProductTypeUI value stops this compiling until it is mapped.
 */
private fun OrderProductTypeUI.toDomain(): OrderProductType = when (this) {
    OrderProductTypeUI.Insurance -> OrderProductType.Insurance
    OrderProductTypeUI.Parking -> OrderProductType.Parking
    OrderProductTypeUI.Promise -> OrderProductType.Promise
    OrderProductTypeUI.Other -> OrderProductType.Other
}
