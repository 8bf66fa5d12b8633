/*
 * Fetches the order's additional products, maps them to UI items, and publishes a new map into
 * productDetailsState that holds one New entry per product type. When the order has exactly one
 * product, loading its details starts at once through loadProduct.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.garlaro.android.arch.ui.OperationState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.orders.products.model.OrderProductType
import pl.tallatix.ui.features.orders.details.product.model.OrderProductDetailsUI
import pl.tallatix.ui.features.orders.details.product.model.OrderProductTypeUI
import pl.tallatix.ui.features.orders.details.product.model.OrderProductUI

internal suspend fun OrderDetailsViewModel.loadProductsList(): ImmutableList<OrderProductUI> {
    val productsList = additionalProductsUseCase.loadProducts(
        orderNumber = orderNumber
    ).map { product ->
        OrderProductUI(
            name = product.name,
            type = product.type.toUi()
        )
    }.toImmutableList()

    // Keys are product types, so two products of the same type share one entry; Insurance and
    // Parking give {Insurance: New, Parking: New}.
    val productDetails = SnapshotStateMap<OrderProductTypeUI, OperationState<OrderProductDetailsUI>>()
    productsList.forEach {
        productDetails[it.type] = OperationState.New()
    }
    // The map is emitted before any details load starts, replacing whatever map an earlier call
    // left.
    productDetailsState.emit(productDetails)

    // This counts listed products, not map keys.
    if (productsList.size == 1) {
        loadProduct(
            product = productsList.first().type
        )
    }
    return productsList
}

private fun OrderProductType.toUi(): OrderProductTypeUI = when (this) {
    OrderProductType.Insurance -> OrderProductTypeUI.Insurance
    OrderProductType.Parking -> OrderProductTypeUI.Parking
    OrderProductType.Promise -> OrderProductTypeUI.Promise
    OrderProductType.Other -> OrderProductTypeUI.Other
}
