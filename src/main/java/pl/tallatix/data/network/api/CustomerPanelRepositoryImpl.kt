package pl.tallatix.data.network.api

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.garlaro.android.arch.data.local.EncryptedStorageProvider
import com.garlaro.android.arch.data.network.CommunicationExceptionMapper
import com.garlaro.android.arch.data.network.withErrorMapper
import com.garlaro.android.arch.domain.errors.exceptions.NetworkCommunicationException
import com.garlaro.android.arch.domain.infrastructure.LocalFilesRepository
import com.garlaro.android.arch.domain.infrastructure.content.ExternalContentResolver
import java.io.FileInputStream
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import pl.tallatix.data.network.api.model.order.OrderDetailsResponse
import pl.tallatix.data.network.api.model.order.OrderDocumentsResponse
import pl.tallatix.data.network.api.model.order.OrderOfflineData
import pl.tallatix.data.network.api.model.order.OrderPaymentsResponse
import pl.tallatix.data.network.api.model.order.OrderProductsResponse
import pl.tallatix.data.network.api.model.order.OrdersResponse
import pl.tallatix.data.network.api.service.CustomerPanelService
import pl.tallatix.data.network.api.service.DocumentService
import pl.tallatix.domain.features.orders.details.model.OrderDetails
import pl.tallatix.domain.features.orders.documents.OrderDocuments
import pl.tallatix.domain.features.orders.model.Orders
import pl.tallatix.domain.features.orders.offline.OrderOfflineMetadata
import pl.tallatix.domain.features.orders.payments.OrderPayments
import pl.tallatix.domain.features.orders.products.model.OrderProduct
import pl.tallatix.domain.features.orders.products.model.OrderProductType
import pl.tallatix.domain.repositories.CustomerPanelRepository

@Singleton
class CustomerPanelRepositoryImpl
@Inject
constructor(
  private val panelService: CustomerPanelService,
  private val jsonMapper: ObjectMapper,
  private val ioDispatcher: CoroutineDispatcher,
  private val exceptionMapper: CommunicationExceptionMapper,
  private val documentService: DocumentService,
  private val localFiles: LocalFilesRepository,
  private val contentResolver: ExternalContentResolver,
  private val storageProvider: EncryptedStorageProvider
) : CustomerPanelRepository {

  override fun setActiveTab(orderId: Int) {
    localFiles.getFile("customer-panel", "orders", orderId.toString())?.deleteRecursively()
  }

  private suspend fun writeOfflineData(data: OrderOfflineData) =
    writeFile(CUSTOMER_PANEL_ORDER_FOLDER, data.orderIdProperty.valueProperty.toString(), OFFLINE_DATA_FILE, data)

  // Never throws: a missing or unparseable offline file yields a placeholder with every timestamp
  // set to -1 and an empty map.
  fun getOfflineData(orderId: Int): OrderOfflineData =
    try {
      localFiles.getFile(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), OFFLINE_DATA_FILE)?.let {
        jsonMapper.readValue<OrderOfflineData>(it)
      } ?: OrderOfflineData(OrderOfflineData.Id(orderId), -1L, -1L, -1L, -1L, LinkedHashMap())
    } catch (e: Exception) {
      OrderOfflineData(OrderOfflineData.Id(orderId), -1L, -1L, -1L, -1L, LinkedHashMap())
    }

  // Without force, this only writes when no timestamp is stored yet, so the first saved value is
  // kept. A failed request or storage write is only logged, and any earlier stored value stays.
  suspend fun saveTimestamp(force: Boolean) {
    if (getOfflineTimestamp() != -1L && !force) {
      return
    }
    try {
      storageProvider
        .createEncryptedSharedPreferences("ORDERS_OFFLINE")
        .edit()
        .putLong(
          "ORDERS_OFFLINE_TIMESTAMP",
          panelService.getOrdersLastChange().lastChangeAtValue
        )
        .apply()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  // -1 means no timestamp has been saved yet.
  fun getOfflineTimestamp(): Long =
    storageProvider.createEncryptedSharedPreferences("ORDERS_OFFLINE").getLong("ORDERS_OFFLINE_TIMESTAMP", -1L)

  private suspend fun writeFile(folder: String, id: String, fileName: String, content: Any?) =
    writeEntry(folder, id, fileName, content, false)

  // When isStream is true, content must be an InputStream or the cast throws. Otherwise it is
  // serialized to JSON.
  suspend fun <T> writeEntry(folder: String, id: String, fileName: String, content: T, isStream: Boolean) {
    // An existing entry is removed first, so the new content replaces it instead of going into a
    // file that already exists.
    if (localFiles.getFile(folder, id, fileName) != null) {
      localFiles.deleteFile(folder, id, fileName)
    }
    if (isStream) {
      localFiles.saveFile(folder, id, fileName, content as InputStream)
    } else {
      // Kotlin's toByteArray() encodes as UTF-8.
      jsonMapper.writeValueAsString(content).toByteArray().inputStream().let {
        localFiles.saveFile(folder, id, fileName, it)
      }
    }
  }

  // Reads a cached JSON file; a missing or unreadable file yields null.
  private inline fun <reified T> readFile(folder: String, id: String, fileName: String): T? =
    localFiles.getFile(folder, id, fileName)?.let {
      try {
        // The anonymous TypeReference keeps the reified T, including generic arguments, so Jackson
        // can build the full target type.
        jsonMapper.readValue(it, object : TypeReference<T>() {})
      } catch (e: Exception) {
        null
      }
    }

  // Only NetworkCommunicationException falls back to the cached copy. Other errors propagate. With
  // no readable cache, the original network exception is rethrown.
  override suspend fun getOrderPayments(orderId: Int): OrderPayments =
    try {
      exceptionMapper.withErrorMapper { panelService.orderPaymentsRequest(orderId).toOrderPayments() }
    } catch (e: NetworkCommunicationException) {
      // Fall back to the cached copy and mark it as offline data
      readFile<OrderPaymentsResponse>(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), PAYMENTS_FILE)
        ?.toOrderPayments()
        ?.apply { isOffline = true }
        ?: throw e
    }

  override suspend fun getSaleRoomDetails(orderId: Int) =
    exceptionMapper.withErrorMapper { panelService.saleRoomDetailsRequest(orderId) }

  override suspend fun getOrderAddStepOne() =
    exceptionMapper.withErrorMapper { panelService.addStepOneRequest() }

  override suspend fun getOrderDetails(orderId: Int): OrderDetails =
    try {
      exceptionMapper.withErrorMapper { panelService.orderDetailsRequest(orderId).toOrderDetails() }
    } catch (e: NetworkCommunicationException) {
      readFile<OrderDetailsResponse>(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), DETAILS_FILE)
        ?.toOrderDetails()
        ?.apply { isOffline = true }
        ?: throw e
    }

  override suspend fun getOrderDocuments(orderId: Int): OrderDocuments =
    try {
      exceptionMapper.withErrorMapper { panelService.orderDocumentsRequest(orderId).toOrderDocuments() }
    } catch (e: NetworkCommunicationException) {
      readFile<OrderDocumentsResponse>(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), DOCUMENTS_FILE)
        ?.toOrderDocuments()
        ?.apply { isOffline = true }
        ?: throw e
    }

  override suspend fun getPaymentsUrl(orderId: Int) =
    exceptionMapper.withErrorMapper { panelService.paymentsUrlRequest(orderId) }

  override suspend fun deleteOrder(orderId: Int) {
    exceptionMapper.withErrorMapper { panelService.deleteOrderRequest(orderId) }
  }

  override suspend fun getWeatherMonth(orderId: Int) =
    exceptionMapper.withErrorMapper { panelService.weatherMonthRequest(orderId) }

  override suspend fun getOrderParticipants(orderId: Int) =
    exceptionMapper.withErrorMapper { panelService.orderParticipantsRequest(orderId) }

  override suspend fun getWeatherYear(orderId: Int) =
    exceptionMapper.withErrorMapper { panelService.weatherYearRequest(orderId) }

  override suspend fun getMyTrip(orderId: Int) =
    exceptionMapper.withErrorMapper { panelService.myTripRequest(orderId) }

  override suspend fun getAheadOfTrip(orderId: Int) =
    exceptionMapper.withErrorMapper { panelService.aheadOfTripRequest(orderId) }

  // A missing cached file gives a null input stream. The target is still opened, but nothing is
  // copied.
  override suspend fun copyToTarget(fileName: String, targetUri: String, orderId: Int) {
    val file = localFiles.getFile(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), fileName)
    val inputStream = file?.let { FileInputStream(it) }
    // use on the nullable stream closes it when present. The output stream is closed by its own
    // use.
    inputStream.use {
      // The blocking copy runs on ioDispatcher.
      contentResolver.openOutputStream(targetUri)?.use { outputStream ->
        withContext(ioDispatcher) { inputStream?.copyTo(outputStream) }
      }
    }
  }

  override suspend fun confirmOrderByEmail(email: String) {
    exceptionMapper.withErrorMapper { panelService.confirmOrderByEmailRequest(email) }
  }

  override suspend fun getOrderAddStepTwo(timestamp: Long) =
    exceptionMapper.withErrorMapper {
      panelService.addStepTwoRequest(
        orderIdFrom = timestamp
      )
    }

  // This combines per-order cached data with the single timestamp shared by all orders. Either
  // part may be -1 if nothing has been stored.
  override fun getOfflineMetadata(orderId: Int): OrderOfflineMetadata =
    getOfflineData(orderId).toOrderOfflineMetadata(getOfflineTimestamp())

  override suspend fun getOrders(): Orders =
    try {
      exceptionMapper.withErrorMapper { panelService.ordersRequest().toOrders() }
    } catch (e: NetworkCommunicationException) {
      // The orders list is read with folder "customer-panel" and id "orders", not the combined
      // CUSTOMER_PANEL_ORDER_FOLDER with an order id.
      readFile<OrdersResponse>("customer-panel", "orders", ORDERS_FILE)
        ?.toOrders()
        ?.apply { isOffline = true }
        ?: throw e
    }

  override suspend fun getAccommodation(orderId: Int) =
    exceptionMapper.withErrorMapper { panelService.accommodationRequest(orderId) }

  override suspend fun getMapDetails(orderId: Int) =
    exceptionMapper.withErrorMapper { panelService.mapDetailsRequest(orderId) }

  override suspend fun getAdditionalProducts(orderId: Int): ImmutableList<OrderProduct> =
    try {
      exceptionMapper.withErrorMapper { panelService.additionalProductsRequest(orderId).toOrderProducts() }
    } catch (e: NetworkCommunicationException) {
      readFile<OrderProductsResponse>(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), PRODUCTS_FILE)
        ?.toOrderProducts()
        ?: throw e
    }

  override suspend fun getOrderAddStepThree(number: String) =
    exceptionMapper.withErrorMapper { panelService.orderAddStepThreeRequest(number) }

  override suspend fun getAdditionalProductDetails(orderId: Int, productId: OrderProductType) =
    exceptionMapper.withErrorMapper {
      panelService.additionalProductDetailsRequest(orderId, productId.rawId)
    }

  override suspend fun getOfferDescription(offerId: Int) =
    exceptionMapper.withErrorMapper { panelService.offerDescriptionRequest(offerId.toString()) }

  override suspend fun logout() {
    exceptionMapper.withErrorMapper { panelService.logoutRequest() }
  }

  override suspend fun downloadDocument(documentPath: String, orderId: Int): String =
    try {
      exceptionMapper.withErrorMapper { documentService.downloadDocumentRequest(documentPath, orderId) }
    } catch (e: NetworkCommunicationException) {
      // The cached copy is looked up by the last path segment. For example, "docs/2/invoice.pdf"
      // gives "invoice.pdf", and a path with no "/" is used whole.
      localFiles
        .getFile(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), documentPath.substringAfterLast("/", documentPath))
        ?.absolutePath
        ?: throw e
    }

  override fun clearCache() {
    // This deletes the whole files directory, not just the customer-panel entries.
    localFiles.getFilesDir()?.deleteRecursively()
  }

  companion object {
    /**
     * This contains a "/", so it names a nested folder pair rather than a single folder.
     */
    private const val CUSTOMER_PANEL_ORDER_FOLDER = "customer-panel/orders"
    private const val OFFLINE_DATA_FILE = "offline.json"
    private const val PRODUCTS_FILE = "products.json"
    private const val PAYMENTS_FILE = "payments.json"
    private const val DETAILS_FILE = "details.json"
    private const val DOCUMENTS_FILE = "documents.json"
    private const val ORDERS_FILE = "orders.json"
  }
}
