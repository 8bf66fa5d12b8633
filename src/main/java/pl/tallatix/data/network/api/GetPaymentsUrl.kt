package pl.tallatix.data.network.api

/**
 * Unwraps the URL from the response data; nothing is stored locally.
 */
suspend fun getPaymentsUrl(repository: CustomerPanelRepositoryImpl, orderId: Int): String =
    repository.panelService.getPaymentUrl(orderId).getData().getUrl()
