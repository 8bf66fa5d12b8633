package pl.tallatix.data.network.api

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.features.orders.products.model.OrderProduct

internal suspend fun CustomerPanelRepositoryImpl.getAdditionalProductsCall(orderId: Int): ImmutableList<OrderProduct> {
    val response = panelService.getAdditionalProductsCategories(orderId)

    // Offline mode support - write file
    saveTimestamp(false)
    // The raw response, not the mapped list, is cached per order for offline reading.
    writeFile(
        prefix = "customer-panel/orders",
        dir = orderId.toString(),
        name = "products.json",
        value = response
    )

    // The products timestamp is set only after the file write returns.
    val newData = getOfflineData(orderId).apply {
        additionProductsTimestamp = getOfflineTimestamp()
    }
    writeOfflineData(newData)

    return response.toOrderProducts()
}
