/*
 * Turns the user's orders into observable screen state. On creation, and again after a delete
 * result arrives through handleResult, loadOrders fetches the orders and maps them to OrdersUI. It
 * then attaches offline document metadata to each ongoing order. downloadDocument and
 * deleteDocuments report progress through documentsFlow, but they edit the order objects already
 * held in ordersFlow: each sets the order's isDocumentDownloading flag, calls its use case, and
 * writes the current state back. Every order number they parse must have a three-character prefix
 * before its numeric id.
 */
package pl.tallatix.ui.features.orders

import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.launchInCoroutineScope
import com.garlaro.android.arch.ui.navigation.FragmentNavigationReturnResultObserver
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.Sentry
import io.sentry.TransactionOptions
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pl.tallatix.domain.features.favorites.GetFavoritesCountUseCase
import pl.tallatix.domain.features.orders.GetOrdersUseCase
import pl.tallatix.domain.features.orders.offline.DeleteFilesForOrderUseCase
import pl.tallatix.domain.features.orders.offline.DownloadAllFilesForOrderUseCase
import pl.tallatix.domain.features.orders.offline.GetOrderOfflineMetadataUseCase
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.analytics.WAKTracking
import pl.tallatix.ui.common.model.toTextWithIconUI
import pl.tallatix.ui.errors.shouldShowError
import pl.tallatix.ui.features.favorite.mutableListStateFlow
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.orders.details.model.OrderOfflineMetadataUI
import pl.tallatix.ui.features.orders.model.OrdersUI
import pl.tallatix.ui.features.orders.model.toOrderUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class OrdersViewModel @Inject constructor(
    private val ordersUseCase: GetOrdersUseCase,
    state: SavedStateHandle,
    val navigationDispatcher: MainNavigationDispatcher,
    private val errorDetailsProvider: ErrorDetailsProvider,
    private val downloadAllFilesUseCase: DownloadAllFilesForOrderUseCase,
    private val offlineMetadataUseCase: GetOrderOfflineMetadataUseCase,
    private val deleteFilesUseCase: DeleteFilesForOrderUseCase,
    private val analytics: WAKAnalytics,
    getFavoritesCountUseCase: GetFavoritesCountUseCase
) : ViewModel(), FragmentNavigationReturnResultObserver {

    /**
     * favoritesFlow is public and mutable, so code outside the view model can write to it;
     * favoritesState exposes the same values read-only.
     */
    val favoritesFlow = mutableListStateFlow<ErrorWithRetryFunction>()
    val favoritesState = favoritesFlow.asStateFlow()

    private val ordersFlow = newOperationStateFlow<OrdersUI>()
    val ordersState = ordersFlow.asStateFlow()

    private val documentsFlow = newOperationStateFlow<String>()
    val documentsState = documentsFlow.asStateFlow()

    private val searchQueryFlow = MutableStateFlow("")
    val searchQueryState = searchQueryFlow.asStateFlow()

    /**
     * The use case is invoked once, at construction, and its result is kept as it is.
     */
    val favoritesCountState = getFavoritesCountUseCase()

    /**
     * Holds the order number from the last handled delete result and stays empty until
     * handleResult sees a non-empty value.
     */
    var pendingDeleteOrderNumber = ""
    /**
     * Set to true after a delete result is handled; nothing in this class sets it back to false.
     */
    val deleteCompleted = mutableStateOf(false)

    init {
        // Orders start loading as soon as the view model is created, without waiting for the
        // screen to ask.
        loadOrders()
    }

    override fun handleResult(handle: SavedStateHandle) {
        // Only a non-null, non-empty value under this key triggers the reload. The key is removed
        // at the end so a later callback does not handle the same result again.
        if (!handle.get<CharSequence?>("DELETE_ORDER_NUMBER").isNullOrEmpty()) {
            pendingDeleteOrderNumber = handle.get<String>("DELETE_ORDER_NUMBER") ?: ""
            // Reloading rebuilds the lists after the deletion and fetches fresh offline metadata
            // for each ongoing order.
            loadOrders()
            deleteCompleted.value = true
            handle.remove<String>("DELETE_ORDER_NUMBER")
        }
    }
    fun deleteDocuments(orderId: String) {
        launchInCoroutineScope(documentsFlow, { navigationDispatcher }, { errorDetailsProvider }) {
            // The order is marked busy before its files are removed, so its row can show progress
            // while deleteFilesUseCase runs.
            ordersFlow.value.valueIfAvailable?.ongoingOrders?.find { it.orderNumber == orderId }?.isDocumentDownloading =
                mutableStateOf(true)
            // For an order number such as "ABC17" the numeric id is 17; a string that is too short
            // or not numeric makes substring or toInt throw.
            val orderID = orderId.substring(3).toInt()
            deleteFilesUseCase(orderID)
            val currentOrders = ordersFlow.value as OperationState<OrdersUI>
            // Clearing documents leaves the order with no offline metadata. The order objects are
            // changed in place, and the existing state object is then written back with update.
            currentOrders.valueIfAvailable?.ongoingOrders?.find { it.orderNumber == orderId }?.documents =
                null
            currentOrders.valueIfAvailable?.ongoingOrders?.find { it.orderNumber == orderId }?.isDocumentDownloading =
                mutableStateOf(false)
            ordersFlow.update { currentOrders }

            // The order number is the value the block returns to launchInCoroutineScope alongside
            // documentsFlow.
            orderId
        }
    }

    fun downloadDocument(orderId: String) {
        // Like the lambda in loadOrders that reads it.exception, this lambda handles a failure: it
        // copies the order number into searchQueryFlow and clears the busy flag so the row does
        // not stay in progress.
        launchInCoroutineScope(documentsFlow, { navigationDispatcher }, { errorDetailsProvider }, {
            searchQueryFlow.value = orderId
            val currentOrders = ordersFlow.value as OperationState<OrdersUI>
            currentOrders.valueIfAvailable?.ongoingOrders?.find { it.orderNumber == orderId }?.isDocumentDownloading =
                mutableStateOf(false)
            ordersFlow.update { currentOrders }
        }) {
            (ordersFlow.value as OperationState<OrdersUI>).valueIfAvailable?.ongoingOrders?.find { it.orderNumber == orderId }?.isDocumentDownloading =
                mutableStateOf(true)
            val orderNumber = orderId.substring(3).toInt()

            // The returned domain metadata is copied field by field into OrderOfflineMetadataUI,
            // the same mapping loadOrders applies to each ongoing order.
            val domain = downloadAllFilesUseCase(orderNumber)

            val download = OrderOfflineMetadataUI(
                orderId = domain.orderId,
                currentTimestamp = domain.currentTimestamp,
                detailsTimestamp = domain.detailsTimestamp,
                documentsTimestamp = domain.documentsTimestamp,
                paymentsTimestamp = domain.paymentsTimestamp,
                additionProductsTimestamp = domain.additionProductsTimestamp,
                documentsTimestamps = domain.documentsTimestamps
            )
            // The state is read again after the download, so any change made to ordersFlow while
            // the download ran is the state that gets edited.
            val currentOrders = ordersFlow.value as OperationState<OrdersUI>
            currentOrders.valueIfAvailable?.ongoingOrders?.find { it.orderNumber == orderId }?.documents =
                download
            currentOrders.valueIfAvailable?.ongoingOrders?.find { it.orderNumber == orderId }?.isDocumentDownloading =
                mutableStateOf(false)
            ordersFlow.update { currentOrders }

            orderId
        }
    }

    fun loadOrders() {
        // With isWaitForChildren set, Sentry keeps the "mytravels" transaction open until its
        // child spans finish, so a finish() call on either path completes it only after them.
        val options = TransactionOptions().also { it.isWaitForChildren = true }
        val transaction = Sentry.startTransaction("mytravels", "load", options)

        launchInCoroutineScope(ordersFlow, { navigationDispatcher }, { errorDetailsProvider }, {
            // Only exceptions that pass shouldShowError are logged to analytics, but every failure
            // is attached to the transaction before the transaction is finished.
            if (it.exception.shouldShowError()) {
                analytics.logException(
                    it.exception,
                    "client_account:_main_view"
                )
            }
            transaction.throwable = it.exception
            transaction.finish()
        }) {
            val orders = ordersUseCase()
            val data = OrdersUI(
                addOrderText = orders.addOrderText.toTextWithIconUI(),
                activeOrderCheckDetailsText = orders.activeOrderCheckDetailsText.toTextWithIconUI(),
                activeOrderShowDocumentsText = orders.activeOrderShowDocumentsText.toTextWithIconUI(),
                completedOrderRatedText = orders.completedOrderRatedText,
                completedOrderRateText = orders.completedOrderRateText.toTextWithIconUI(),
                completedOrderShowDocumentsText = orders.completedOrderShowDocumentsText.toTextWithIconUI(),
                cancelledOrderCheckDetailsText = orders.cancelledOrderCheckDetailsText.toTextWithIconUI(),
                cancelledOrderShowDocumentsText = orders.cancelledOrderShowDocumentsText.toTextWithIconUI(),
                ongoingOrders = orders.ongoingOrders.map { it.toOrderUI() }.toImmutableList(),
                completedOrders = orders.completedOrders.map { it.toOrderUI() }.toImmutableList(),
                cancelledOrders = orders.cancelledOrders.map { it.toOrderUI() }.toImmutableList(),
                emptyOngoingText = orders.emptyOngoingText,
                emptyCompletedText = orders.emptyCompletedText,
                emptyCancelledText = orders.emptyCancelledText,
                isOffline = orders.isOffline
            )
            // map is used here only for its side effect. Each ongoing order gets its documents
            // set, with one offlineMetadataUseCase call at a time, before data is returned.
            // Completed and cancelled orders get no metadata.
            data.ongoingOrders.map {

                // the numeric order id follows a three-character prefix
                val orderID = it.orderNumber.substring(3).toInt()

                val domain = offlineMetadataUseCase(orderID)

                val download = OrderOfflineMetadataUI(
                    orderId = domain.orderId,
                    currentTimestamp = domain.currentTimestamp,
                    detailsTimestamp = domain.detailsTimestamp,
                    documentsTimestamp = domain.documentsTimestamp,
                    paymentsTimestamp = domain.paymentsTimestamp,
                    additionProductsTimestamp = domain.additionProductsTimestamp,
                    documentsTimestamps = domain.documentsTimestamps
                )

                it.documents = download
            }
            // On success the transaction ends here, and the page visit is tracked only after the
            // metadata for every ongoing order has loaded.
            transaction.finish()
            WAKTracking.trackPageVisit("customer_panel")
            data
        }
    }
}
