package pl.tallatix.data.network.api

import pl.tallatix.domain.features.orders.payments.OrderPayments

suspend fun getOrderPayments(
    repository: CustomerPanelRepositoryImpl,
    orderId: Int
): OrderPayments {
    // Fetched first, so a failing call throws before any timestamp, file or offline record
    // changes.
    val response = repository.panelService.getPaymentDetails(orderId)

    repository.saveTimestamp(networkAvailable = false)

    // The raw response, not the mapped model, is written, keyed by the order id.
    repository.writeFile("customer-panel/orders", orderId.toString(), "payments.json", response)

    // Only paymentsTimestamp is set on this order's record before it is written back.
    repository.getOfflineData(orderId).apply {
        paymentsTimestamp = repository.getOfflineTimestamp()
        repository.writeOfflineData(this)
    }

    return response.toOrderPayments()
}
