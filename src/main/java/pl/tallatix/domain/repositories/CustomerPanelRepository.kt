package pl.tallatix.domain.repositories

import pl.tallatix.domain.features.orders.offline.OrderOfflineMetadata
import pl.tallatix.domain.features.orders.products.model.OrderProductType

interface CustomerPanelRepository {

    suspend fun fetchPanelSummary(): Result<Unit>

    suspend fun fetchOrderHistory(): Result<Unit>

    suspend fun fetchOrderById(orderId: Int): Result<Unit>

    suspend fun fetchOrderSummary(orderId: Int): Result<Unit>

    suspend fun fetchOrderByNumber(orderNumber: String): Result<Unit>

    suspend fun searchOrders(query: String): Result<Unit>

    suspend fun fetchOrderStatus(orderId: Int): Result<Unit>

    suspend fun fetchPayments(orderId: Int): Result<Unit>

    suspend fun fetchTravelers(orderId: Int): Result<Unit>

    suspend fun submitReview(
        title: String,
        comment: String,
        orderId: Int,
    ): Result<Unit>

    suspend fun fetchDocuments(orderId: Int): Result<Unit>

    /**
     * These document fetches return Result<String?>, so even a success may carry null; check both.
     */
    suspend fun fetchComplaint(orderId: Int): Result<String?>
    suspend fun fetchInvoice(orderId: Int): Result<String?>
    suspend fun fetchVoucher(orderId: Int): Result<String?>
    suspend fun fetchTickets(orderId: Int): Result<String?>
    suspend fun fetchNotifications(orderId: Int): Result<String?>
    suspend fun fetchPassengers(orderId: Int): Result<String?>
    suspend fun fetchContract(orderId: Int): Result<String?>
    suspend fun fetchInsurance(orderId: Int): Result<String?>
    suspend fun fetchBaggage(orderId: Int): Result<String?>

    suspend fun fetchProductDetails(
        orderId: Int,
        productType: OrderProductType,
    ): Result<Unit>

    /**
     * Orders can be looked up by Int id, String number or Long timestamp.
     */
    suspend fun fetchOrderByTimestamp(timestamp: Long): Result<Unit>

    suspend fun fetchOfflineOrders(): Result<Unit>

    /**
     * Non-suspending, with no Result, so the metadata is returned directly.
     */
    fun getOfflineMetadata(orderId: Int): OrderOfflineMetadata

    suspend fun submitComplaint(
        content: String,
        orderId: Int,
    ): Result<Unit>

    /**
     * setActiveTab and clearCache are synchronous, unlike the suspend fetches above.
     */
    fun setActiveTab(tab: Int)
    fun clearCache()
}
