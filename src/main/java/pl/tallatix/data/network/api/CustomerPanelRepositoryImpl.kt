/*
 * Serves customer-panel order data from the remote service and keeps a local file cache so the
 * main order screens still work without a connection. For orders, details, payments, documents,
 * additional products and downloaded files, a successful call saves the response under a per-order
 * folder. It also records the server's last-change time in encrypted preferences and copies that
 * time into the order's offline.json record. When a NetworkCommunicationException occurs, these
 * calls return the cached copy instead, marked offline where the domain type has that flag. Other
 * calls go straight through the error mapper, and logout or clearCache wipe the whole files
 * directory.
 */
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
import pl.tallatix.data.network.api.model.order.ConfirmAddOrderByEmailRequest
import pl.tallatix.data.network.api.model.order.OrderAddStepThreeRequest
import pl.tallatix.data.network.api.model.order.OrderAddStepTwoRequest
import pl.tallatix.data.network.api.model.order.toOrderAddFromStepOne
import pl.tallatix.data.network.api.model.order.toOrderAddFromStepThree
import pl.tallatix.data.network.api.model.order.toOrderAddFromStepTwo
import pl.tallatix.data.network.api.model.order.toResponseType
import pl.tallatix.data.network.api.model.weather.toAvailableWeatherYear
import retrofit2.HttpException

/**
 * Scoped as a singleton, so every caller shares the same cache folders and the same ORDERS_OFFLINE
 * preferences.
 */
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
    // Looks up the entry "customer-panel"/"orders"/orderId and, if found, deletes it together with
    // everything beneath it.
    localFiles.getFile("customer-panel", "orders", orderId.toString())?.deleteRecursively()
  }

  // Stores the record in that order's own folder, keyed by the id carried inside the record.
  private suspend fun writeOfflineData(data: OrderOfflineData) =
    writeFile(CUSTOMER_PANEL_ORDER_FOLDER, data.orderId.value.toString(), OFFLINE_DATA_FILE, data)

  fun getOfflineData(orderId: Int): OrderOfflineData =
    try {
      // A missing file and a parse failure both give the same default: -1 for every timestamp and
      // an empty document map, so callers never get null.
      localFiles.getFile(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), OFFLINE_DATA_FILE)?.let {
        jsonMapper.readValue<OrderOfflineData>(it)
      } ?: OrderOfflineData(OrderOfflineData.Id(orderId), -1L, -1L, -1L, -1L, LinkedHashMap())
    } catch (e: Exception) {
      OrderOfflineData(OrderOfflineData.Id(orderId), -1L, -1L, -1L, -1L, LinkedHashMap())
    }

  suspend fun saveTimestamp(force: Boolean) {
    // Unless forced, this returns as soon as any timestamp is stored. For example, getOrderDetails
    // stores T, and a later getOrderPayments(false) reuses T without a network call. Only
    // getOrders passes true and refreshes it.
    if (getOfflineTimestamp() != -1L && !force) {
      return
    }
    try {
      storageProvider
        .createEncryptedSharedPreferences("ORDERS_OFFLINE")
        .edit()
        .putLong(
          "ORDERS_OFFLINE_TIMESTAMP",
          panelService.getOrdersLastChange().ordersLastChangeAt
        )
        .apply()
    } catch (e: Exception) {
      // Any failure, from the network call or from storage, is only printed. The calling fetch
      // then carries on and stamps whatever value is already stored, or -1.
      e.printStackTrace()
    }
  }

  // Returns -1 when no timestamp has been saved yet; getOfflineData uses the same sentinel.
  fun getOfflineTimestamp(): Long =
    storageProvider.createEncryptedSharedPreferences("ORDERS_OFFLINE").getLong("ORDERS_OFFLINE_TIMESTAMP", -1L)

  private suspend fun writeFile(folder: String, id: String, fileName: String, content: Any?) =
    writeEntry(folder, id, fileName, content, false)

  // When isStream is true, content must be an InputStream or the cast throws. Otherwise it is
  // serialized to JSON.
  // Returns the path of the written file.
  suspend fun <T> writeEntry(folder: String, id: String, fileName: String, content: T, isStream: Boolean): String {
    // Removes any existing entry first, so each save replaces the cached file instead of sitting
    // beside an older copy.
    if (localFiles.getFile(folder, id, fileName) != null) {
      localFiles.deleteFile(folder, id, fileName)
    }
    return if (isStream) {
      localFiles.saveFile(folder, id, fileName, content as InputStream)
    } else {
      // Serialized with the same mapper that readFile and getOfflineData use, so cached responses
      // read back into the same types.
      jsonMapper.writeValueAsString(content).toByteArray().inputStream().let {
        localFiles.saveFile(folder, id, fileName, it)
      }
    }.absolutePath
  }

  // Reads a cached JSON file; a missing or unreadable file yields null.
  private inline fun <reified T> readFile(folder: String, id: String, fileName: String): T? =
    localFiles.getFile(folder, id, fileName)?.let {
      try {
        // The reified T inside a TypeReference keeps generic type arguments at runtime. A parse
        // failure is swallowed so that a corrupt cache behaves like a missing one.
        jsonMapper.readValue(it, object : TypeReference<T>() {})
      } catch (e: Exception) {
        null
      }
    }

  override suspend fun getOrderPayments(orderId: Int): OrderPayments =
    try {
      exceptionMapper.withErrorMapper {
        // The steps run in order: fetch, make sure a timestamp exists, cache the response, then
        // stamp the offline record. The mapping to the domain type happens last, after everything
        // is on disk.
        val response = panelService.getPaymentDetails(orderId)
        saveTimestamp(false)
        writeFile(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), PAYMENTS_FILE, response)
        // Reads the current record from disk, changes one field and writes it back, so timestamps
        // saved by other calls for this order are kept.
        getOfflineData(orderId).apply {
          paymentsTimestamp = getOfflineTimestamp()
          writeOfflineData(this)
        }
        response.toOrderPayments()
      }
    } catch (e: NetworkCommunicationException) {
      // Fall back to the cached copy and mark it as offline data
      readFile<OrderPaymentsResponse>(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), PAYMENTS_FILE)
        ?.toOrderPayments()
        ?.apply { isOffline = true }
        ?: throw e
    }

  // Not cached, so there is no offline fallback; errors propagate after mapping.
  override suspend fun getSaleRoomDetails(orderId: Int) =
    exceptionMapper.withErrorMapper { panelService.getSaleRoomDetails(orderId).toSaleRoomDetails() }

  /**
   * Fetches all offer information (step 1 of adding an order).
   * @return offer details
   */
  override suspend fun getOrderAddStepOne() =
    exceptionMapper.withErrorMapper {
      // Step one takes no order id and is not cached.
      val response = panelService.getAddOrderStepOne()
      response.toOrderAddFromStepOne()
    }

  /**
   * Fetches order details by ID from the server.
   * @param orderId order ID
   * @return order details
   */
  override suspend fun getOrderDetails(orderId: Int): OrderDetails =
    try {
      exceptionMapper.withErrorMapper {
        val response = panelService.getOrderDetails(orderId)
        // Same flow as payments: only a NetworkCommunicationException leads to the cached
        // details.json, and if that file is missing the original exception is rethrown.
        saveTimestamp(false)
        writeFile(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), DETAILS_FILE, response)
        getOfflineData(orderId).apply {
          detailsTimestamp = getOfflineTimestamp()
          writeOfflineData(this)
        }
        response.toDomain()
      }
    } catch (e: NetworkCommunicationException) {
      readFile<OrderDetailsResponse>(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), DETAILS_FILE)
        ?.toDomain()
        ?.apply { isOffline = true }
        ?: throw e
    }

  /**
   * Fetches order documents by ID from the server.
   * @param orderId order ID
   * @return order documents
   */
  override suspend fun getOrderDocuments(orderId: Int): OrderDocuments =
    try {
      exceptionMapper.withErrorMapper {
        val response = panelService.getOrderDocuments(orderId)
        saveTimestamp(false)
        writeFile(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), DOCUMENTS_FILE, response)
        getOfflineData(orderId).apply {
          documentsTimestamp = getOfflineTimestamp()
          // only when no document timestamps are stored yet: map each document's file name to -1
          if (documentsTimestamps.isEmpty()) {
            // Seeds one entry per document file name with -1, meaning not yet downloaded. For
            // example, url ".../files/invoice.pdf" becomes "invoice.pdf" to -1. A url without "/"
            // is kept whole. If two documents share a name, the later one wins. Null products give
            // an empty map.
            documentsTimestamps = response.data.products
              ?.map { product -> product.documents ?: emptyList() }
              ?.flatten()
              ?.associate {
                val fileName = it.url.substringAfterLast("/", it.url)
                fileName to -1L
              }?.toMutableMap() ?: mutableMapOf()
          }
          // The record is written even when documentsTimestamps was already filled, so
          // documentsTimestamp is refreshed on every successful call.
          writeOfflineData(this)
        }
        response.toOrderDocuments()
      }
    } catch (e: NetworkCommunicationException) {
      readFile<OrderDocumentsResponse>(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), DOCUMENTS_FILE)
        ?.toOrderDocuments()
        ?.apply { isOffline = true }
        ?: throw e
    }

  // Returns only the payment URL string from the response.
  override suspend fun getPaymentsUrl(orderId: Int) =
    exceptionMapper.withErrorMapper { panelService.getPaymentUrl(orderId).data.paymentUrl }

  override suspend fun deleteOrder(orderId: Int) {
    exceptionMapper.withErrorMapper {
      val result = panelService.deleteOrder(orderId)
      // Any status outside 2xx becomes an HttpException inside the mapper block, so deleting fails
      // like other calls; the response body is ignored.
      if (result.code() !in 200..299) {
        throw HttpException(result)
      }
    }
  }

  // The result is not stored locally.
  override suspend fun getWeatherMonth(orderId: Int) =
    exceptionMapper.withErrorMapper { panelService.getOrderWeather(orderId).toAvailableWeatherMonth() }

  override suspend fun getOrderParticipants(orderId: Int) =
    exceptionMapper.withErrorMapper { panelService.getOrderParticipants(orderId).toOrderParticipants() }

  override suspend fun getWeatherYear(orderId: Int) =
    exceptionMapper.withErrorMapper { panelService.getOrderWeatherYear(orderId).toAvailableWeatherYear() }

  /**
   * Fetches details of my trip (bundle) by order ID from the server.
   * @param orderId order ID
   * @return order my trip (bundle)
   */
  override suspend fun getMyTrip(orderId: Int) =
    exceptionMapper.withErrorMapper {
      val response = panelService.getOrderMyTripDetails(orderId)
      response.toOrderMyTrip()
    }

  override suspend fun getAheadOfTrip(orderId: Int) =
    exceptionMapper.withErrorMapper { panelService.getOrderAheadOfTrip(orderId).toDomain() }

  override suspend fun copyToTarget(fileName: String, targetUri: String, orderId: Int) {
    // When the cached file is missing, the stream is null and nothing is copied. The same holds
    // when the target cannot be opened. Both streams are closed by use, and the copy runs on the
    // IO dispatcher.
    val file = localFiles.getFile(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), fileName)
    val inputStream = file?.let { FileInputStream(it) }
    inputStream.use {
      contentResolver.openOutputStream(targetUri)?.use { outputStream ->
        withContext(ioDispatcher) { inputStream?.copyTo(outputStream) }
      }
    }
  }

  // Wraps the e-mail token in a request body; the response is returned without mapping.
  override suspend fun confirmOrderByEmail(email: String): String =
    exceptionMapper.withErrorMapper { panelService.confirmAddOrderByEmail(ConfirmAddOrderByEmailRequest(email)).data.email }

  /**
   * Fetches order data for step 2 of adding an order.
   * @return order add data
   */
  override suspend fun getOrderAddStepTwo(timestamp: Long) =
    exceptionMapper.withErrorMapper {
      // The timestamp is wrapped in the request body; the result is not cached.
      panelService.addOrderStepTwo(OrderAddStepTwoRequest(timestamp)).toOrderAddFromStepTwo()
    }

  override fun getOfflineMetadata(orderId: Int): OrderOfflineMetadata =
    getOfflineData(orderId).toOrderOfflineMetadata(getOfflineTimestamp())

  override suspend fun getOrders(): Orders =
    try {
      exceptionMapper.withErrorMapper {
        val response = panelService.getOrdersListing(1, 50, 1, 1, 1)
        // Passing true refreshes the shared timestamp each time the list loads, so later per-order
        // fetches stamp their files with this value.
        saveTimestamp(true)
        // The list is cached once, under folder "customer-panel" and id "orders", not per order.
        writeFile("customer-panel", "orders", ORDERS_FILE, response)
        response.toOrders()
      }
    } catch (e: NetworkCommunicationException) {
      readFile<OrdersResponse>("customer-panel", "orders", ORDERS_FILE)
        ?.toOrders()
        ?.apply { isOffline = true }
        ?: throw e
    }

  override suspend fun getAccommodation(orderId: Int) =
    exceptionMapper.withErrorMapper { panelService.getOrderAccommodation(orderId).toOrderAccommodation() }

  /**
   * Fetches order map details (geoinfo) by order ID from the server.
   * @param orderId order ID
   * @return order geoinfo
   */
  override suspend fun getMapDetails(orderId: Int) =
    exceptionMapper.withErrorMapper {
      val response = panelService.getOrderMapDetails(orderId)
      response.toOrderMapDetails()
    }

  override suspend fun getAdditionalProducts(orderId: Int): ImmutableList<OrderProduct> =
    try {
      exceptionMapper.withErrorMapper {
        val response = panelService.getAdditionalProductsCategories(orderId)
        // Offline mode support - write file
        saveTimestamp(false)
        writeFile(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), PRODUCTS_FILE, response)
        // Same read-modify-write as the other cached calls, but here the record is written outside
        // the apply block.
        val newData = getOfflineData(orderId).apply {
          additionProductsTimestamp = getOfflineTimestamp()
        }
        writeOfflineData(newData)
        response.toOrderProducts()
      }
    } catch (e: NetworkCommunicationException) {
      // Cached products are returned without any offline flag.
      readFile<OrderProductsResponse>(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), PRODUCTS_FILE)
        ?.toOrderProducts()
        ?: throw e
    }

  /**
   * Fetches full order preview with payment information (step 3 of adding an order).
   * @return full order preview including payment information
   */
  override suspend fun getOrderAddStepThree(number: String) =
    exceptionMapper.withErrorMapper {
      // The number is sent in the request body; step three is not cached.
      panelService.addOrderStepThree(OrderAddStepThreeRequest(number)).toOrderAddFromStepThree()
    }

  override suspend fun getAdditionalProductDetails(orderId: Int, productId: OrderProductType) =
    exceptionMapper.withErrorMapper {
      // The domain product type is converted to its response-side value before the call.
      panelService.getOrderProductDetails(orderId, productId.toResponseType()).toDomain()
    }

  /**
   * Fetches offer description by offer ID from the server.
   * @param offerId offer ID
   * @return offer description
   */
  override suspend fun getOfferDescription(offerId: Int) =
    exceptionMapper.withErrorMapper {
      val response = panelService.getOrderOfferDescription(offerId)
      response.toOrderOfferDescription()
    }

  override suspend fun logout() {
    // If the logout call throws, clearCache is not reached and local files stay on disk.
    exceptionMapper.withErrorMapper { panelService.logout() }
    clearCache()
  }

  override suspend fun downloadDocument(documentPath: String, orderId: Int): String =
    try {
      exceptionMapper.withErrorMapper {
        // The last path segment becomes the local file name, which matches the keys seeded in
        // getOrderDocuments. For example, "/docs/a/plan.pdf" is stored as "plan.pdf".
        val documentName = documentPath.substringAfterLast("/", documentPath)
        // documentPath is appended directly to a fixed service prefix, so it is expected to start
        // with "/".
        val body = documentService.downloadDocument("/api/v1/wak-logic/customer-panel$documentPath")
        val inputStream = body.source().inputStream()
        saveTimestamp(false)
        // The response body is streamed straight to disk, and the stored file's absolute path is
        // returned.
        val path = writeEntry(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), documentName, inputStream, true)
        val newData = getOfflineData(orderId).apply {
          // Replaces the -1 placeholder, or adds a new key, with the shared timestamp for this
          // file.
          documentsTimestamps[documentName] = getOfflineTimestamp()
        }
        writeOfflineData(newData)
        path
      }
    } catch (e: NetworkCommunicationException) {
      // Offline, this returns the path of a previously downloaded copy, or rethrows if none
      // exists.
      localFiles
        .getFile(CUSTOMER_PANEL_ORDER_FOLDER, orderId.toString(), documentPath.substringAfterLast("/", documentPath))
        ?.absolutePath
        ?: throw e
    }

  override fun clearCache() {
    // Deletes every cached file for all orders; the preferences timestamp is left in place.
    localFiles.getFilesDir()?.deleteRecursively()
  }

  companion object {
    /**
     * The slash nests each order's id folder under customer-panel/orders, beside the shared orders
     * list.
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
