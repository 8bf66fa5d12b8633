package pl.tallatix.data.network.api

import pl.tallatix.domain.features.orders.model.Orders

suspend fun getOrders(repository: CustomerPanelRepositoryImpl): Orders {
    // If this call throws, neither the timestamp nor the orders file is touched.
    val response = repository.panelService.getOrdersListing(1, 50, 1, 1, 1)
    repository.saveTimestamp(networkAvailable = true)
    repository.writeFile("customer-panel", "orders", "orders.json", response)
    return response.toOrders()
}
