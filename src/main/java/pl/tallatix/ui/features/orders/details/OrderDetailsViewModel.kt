package pl.tallatix.ui.features.orders.details

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.domain.infrastructure.content.ExternalFileUriProvider
import com.garlaro.android.arch.ui.launchInCoroutineScope
import com.garlaro.android.arch.ui.navigation.ActivityNavigationReturnResultObserver
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.TransactionOptions
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.tallatix.domain.features.orders.delete.DeleteOrderUseCase
import pl.tallatix.domain.features.orders.details.GetOrderDetailsUseCase
import pl.tallatix.domain.features.orders.details.accommodation.GetAccommodationUseCase
import pl.tallatix.domain.features.orders.details.ahead.GetOrderAheadOfTripUseCase
import pl.tallatix.domain.features.orders.details.description.GetOrderOfferDescriptionUseCase
import pl.tallatix.domain.features.orders.details.map.GetOrderMapDetailsUseCase
import pl.tallatix.domain.features.orders.details.participants.GetOrderParticipantsUseCase
import pl.tallatix.domain.features.orders.details.payments.GetPaymentsUrlUseCase
import pl.tallatix.domain.features.orders.details.saleroom.GetOrderSaleRoomDetailsUseCase
import pl.tallatix.domain.features.orders.details.trip.GetMyTripUseCase
import pl.tallatix.domain.features.orders.details.weather.GetOrderWeatherUseCase
import pl.tallatix.domain.features.orders.documents.GetOrderDocumentsUseCase
import pl.tallatix.domain.features.orders.documents.OrderDocumentCopy
import pl.tallatix.domain.features.orders.documents.OrderDocumentDownloadUseCase
import pl.tallatix.domain.features.orders.payments.GetOrderPaymentsUseCase
import pl.tallatix.domain.features.orders.products.GetAdditionalProductDetailsUseCase
import pl.tallatix.domain.features.orders.products.GetAdditionalProductsUseCase
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.features.favorite.mutableListStateFlow
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.map.model.MapDataUI
import pl.tallatix.ui.features.orders.details.product.model.OrderProductTypeUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher

/**
 * Loads each section of one order's details into its own state flow, so every section succeeds or
 * fails independently. Failures are collected in errors together with retry actions.
 */
@HiltViewModel
class OrderDetailsViewModel @Inject constructor(
    private val getOrderDetailsUseCase: GetOrderDetailsUseCase,
    private val getOrderParticipantsUseCase: GetOrderParticipantsUseCase,
    private val getAccommodationUseCase: GetAccommodationUseCase,
    private val getOrderOfferDescriptionUseCase: GetOrderOfferDescriptionUseCase,
    private val getMyTripUseCase: GetMyTripUseCase,
    private val getAheadOfTripUseCase: GetOrderAheadOfTripUseCase,
    private val getOrderWeatherUseCase: GetOrderWeatherUseCase,
    private val getOrderMapDetailsUseCase: GetOrderMapDetailsUseCase,
    private val getOrderDocumentsUseCase: GetOrderDocumentsUseCase,
    private val getAdditionalProductsUseCase: GetAdditionalProductsUseCase,
    private val getAdditionalProductDetailsUseCase: GetAdditionalProductDetailsUseCase,
    private val getOrderPaymentsUseCase: GetOrderPaymentsUseCase,
    private val getOrderSaleRoomDetailsUseCase: GetOrderSaleRoomDetailsUseCase,
    private val getPaymentsUrlUseCase: GetPaymentsUrlUseCase,
    private val orderDocumentDownloadUseCase: OrderDocumentDownloadUseCase,
    private val orderDocumentCopy: OrderDocumentCopy,
    private val externalFileUriProvider: ExternalFileUriProvider,
    private val deleteOrderUseCase: DeleteOrderUseCase,
    private val firebaseAnalytics: WAKAnalytics,
    state: SavedStateHandle,
    val mainNavigationDispatcher: MainNavigationDispatcher,
    val errorDetailsProvider: ErrorDetailsProvider,
) : ViewModel(), ActivityNavigationReturnResultObserver {

    var orderId = OrderDetailsFragmentArgs.fromSavedStateHandle(state).orderId
    // Has no initializer, so it must be assigned in init before anything reads it.
    var orderNumber: Int
    val showDocuments = OrderDetailsFragmentArgs.fromSavedStateHandle(state).toDocuments

    val errorsState = mutableListStateFlow()
    val errors = errorsState.asStateFlow()

    private val detailsState = newOperationStateFlow()
    val details = detailsState.asStateFlow()

    private val participantsState = newOperationStateFlow()
    val participants = participantsState.asStateFlow()

    private val myTripState = newOperationStateFlow()
    val myTrip = myTripState.asStateFlow()

    private val accommodationState = newOperationStateFlow()
    val accommodation = accommodationState.asStateFlow()

    private val descriptionState = newOperationStateFlow()
    val description = descriptionState.asStateFlow()

    private val aheadOfTripState = newOperationStateFlow()
    val aheadOfTrip = aheadOfTripState.asStateFlow()

    private val weatherState = newOperationStateFlow()
    val weather = weatherState.asStateFlow()

    private val alternateWeatherState = newOperationStateFlow()
    val alternateWeather = alternateWeatherState.asStateFlow()

    private val tripSummaryState = newOperationStateFlow()
    val tripSummary = tripSummaryState.asStateFlow()

    private val mapDetailsState = newOperationStateFlow()
    val mapDetails = mapDetailsState.asStateFlow()

    private val documentsState = newOperationStateFlow()
    val documentsList = documentsState.asStateFlow()

    private val productsState = newOperationStateFlow()
    val products = productsState.asStateFlow()

    // Holds one entry per product type, filled by loadProduct.
    private val productDetailsState = MutableStateFlow(SnapshotStateMap<OrderProductTypeUI, Any?>())
    val productDetails = productDetailsState.asStateFlow()

    private val saleRoomState = newOperationStateFlow()
    val saleRoom = saleRoomState.asStateFlow()

    private val paymentsState = newOperationStateFlow()
    val payments = paymentsState.asStateFlow()

    private val paymentsUrlState = newOperationStateFlow()
    val paymentsUrl = paymentsUrlState.asStateFlow()

    private val documentResultState = newOperationStateFlow()
    // Maps a document id to its latest download progress. The entry is removed when that download
    // fails.
    val downloadProgressState = MutableStateFlow(SnapshotStateMap<Int, Any?>())

    val busyState = MutableStateFlow(false)
    var mapData: MapDataUI? = null
    var documentPath: String? = null

    private val transaction: ITransaction

    init {
        val orderId = OrderDetailsFragmentArgs.fromSavedStateHandle(state).orderId
        this.orderId = orderId
        // Order ids carry a "WAK" prefix before a number, so "WAK12345" gives orderNumber 12345.
        // If anything other than digits is left after removing the prefix, toInt throws and the
        // ViewModel cannot be built.
        orderNumber = orderId.replace("WAK", "").toInt()
        loadDetails()

        // Any value other than true selects the details transaction name.
        val transactionName = if (showDocuments == true) "mytravels_documents" else "mytravels_details"
        // With isWaitForChildren set, finishing waits for child spans. The transaction is finished
        // in onCleared.
        transaction = Sentry.startTransaction(transactionName, "load", TransactionOptions().apply { isWaitForChildren = true })
    }

    override fun onActivityNavigationReturnResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request code 101 is handled; every other result is ignored.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The result data contains a URI for the document or directory that the user selected.
            val fileUri = data?.data
            val path = documentPath
            // Takes the text after the last "/", or the whole string if there is none, so
            // "docs/2/voucher.pdf" gives "voucher.pdf". It is null if openDocument has not run in
            // this instance.
            val documentName = path?.let { it.substringAfterLast("/", it) }
            launchInCoroutineScope(documentResultState, { mainNavigationDispatcher }, { errorDetailsProvider }, null) {
                orderDocumentCopy(documentName, fileUri)
            }
        }
    }

    override fun onCleared() {
        transaction.finish()
    }

    fun deleteOrder() {
        // The delete outcome goes into tripSummaryState. The null error callback means a failure
        // is not added to the retry list.
        launchInCoroutineScope(tripSummaryState, { mainNavigationDispatcher }, { errorDetailsProvider }, null) {
            // The API takes the numeric order number, while the back result carries the string id.
            deleteOrderUseCase(orderId = orderNumber)
            mainNavigationDispatcher.navigateBackWithResult(orderId)
            // This is the success value stored in tripSummaryState once navigation has been
            // requested.
            true
        }
    }

    fun loadDetails() {
        // On failure, an entry is appended to the errors list with a retry that calls loadDetails
        // again. The same pattern is used for the loaders below.
        launchInCoroutineScope(detailsState, { mainNavigationDispatcher }, { errorDetailsProvider }, { err: ErrorDetails ->
            errorsState.update { it.apply { add(ErrorWithRetryFunction(err) { loadDetails() }) } }
        }) {
            getOrderDetailsUseCase()
        }
    }

    fun loadParticipants() {
        launchInCoroutineScope(participantsState, { mainNavigationDispatcher }, { errorDetailsProvider }, { err: ErrorDetails ->
            errorsState.update { it.apply { add(ErrorWithRetryFunction(err) { loadParticipants() }) } }
        }) {
            getOrderParticipantsUseCase()
        }
    }

    fun loadMyTrip() {
        launchInCoroutineScope(myTripState, { mainNavigationDispatcher }, { errorDetailsProvider }, { err: ErrorDetails ->
            errorsState.update { it.apply { add(ErrorWithRetryFunction(err) { loadMyTrip() }) } }
        }) {
            getMyTripUseCase()
        }
    }

    fun loadAccommodation() {
        launchInCoroutineScope(accommodationState, { mainNavigationDispatcher }, { errorDetailsProvider }, { err: ErrorDetails ->
            errorsState.update { it.apply { add(ErrorWithRetryFunction(err) { loadAccommodation() }) } }
        }) {
            getAccommodationUseCase()
        }
    }

    fun loadDescription() {
        launchInCoroutineScope(descriptionState, { mainNavigationDispatcher }, { errorDetailsProvider }, { err: ErrorDetails ->
            errorsState.update { it.apply { add(ErrorWithRetryFunction(err) { loadDescription() }) } }
        }) {
            getOrderOfferDescriptionUseCase()
        }
    }

    fun loadAheadOfTrip() {
        launchInCoroutineScope(aheadOfTripState, { mainNavigationDispatcher }, { errorDetailsProvider }, { err: ErrorDetails ->
            errorsState.update { it.apply { add(ErrorWithRetryFunction(err) { loadAheadOfTrip() }) } }
        }) {
            getAheadOfTripUseCase()
        }
    }

    fun loadWeather(alternate: Boolean) {
        // Normal and alternate weather use separate state flows, so both can be loaded and shown
        // at the same time.
        if (!alternate) {
            launchInCoroutineScope(weatherState, { mainNavigationDispatcher }, { errorDetailsProvider }, { err: ErrorDetails ->
                errorsState.update { it.apply { add(ErrorWithRetryFunction(err) { loadWeather(false) }) } }
            }) {
                getOrderWeatherUseCase(false)
            }
        } else {
            launchInCoroutineScope(alternateWeatherState, { mainNavigationDispatcher }, { errorDetailsProvider }, { err: ErrorDetails ->
                errorsState.update { it.apply { add(ErrorWithRetryFunction(err) { loadWeather(true) }) } }
            }) {
                getOrderWeatherUseCase(true)
            }
        }
    }

    fun loadDocuments() {
        launchInCoroutineScope(documentsState, { mainNavigationDispatcher }, { errorDetailsProvider }, { err: ErrorDetails ->
            errorsState.update { it.apply { add(ErrorWithRetryFunction(err) { loadDocuments() }) } }
        }) {
            getOrderDocumentsUseCase()
        }
    }

    private fun loadProducts() {
        launchInCoroutineScope(productsState, { mainNavigationDispatcher }, { errorDetailsProvider }, { err: ErrorDetails ->
            errorsState.update { it.apply { add(ErrorWithRetryFunction(err) { loadProducts() }) } }
        }) {
            getAdditionalProductsUseCase()
        }
    }

    fun loadProduct(type: OrderProductTypeUI) {
        viewModelScope.launch {
            // Writes into the SnapshotStateMap in place, so Compose readers see the change without
            // the flow emitting a new map. A later call for the same type overwrites the earlier
            // entry.
            productDetailsState.value[type] = getAdditionalProductDetailsUseCase(type)
        }
    }

    fun loadPayments() {
        // The null error callback means payment failures are not added to the retry list. The same
        // applies to loadSaleRoomDetails.
        launchInCoroutineScope(paymentsState, { mainNavigationDispatcher }, { errorDetailsProvider }, null) {
            getOrderPaymentsUseCase()
        }
    }

    fun loadSaleRoomDetails() {
        launchInCoroutineScope(saleRoomState, { mainNavigationDispatcher }, { errorDetailsProvider }, null) {
            getOrderSaleRoomDetailsUseCase()
        }
    }

    fun goToPayments() {
        launchInCoroutineScope(paymentsUrlState, { mainNavigationDispatcher }, { errorDetailsProvider }, { err: ErrorDetails ->
            errorsState.update { it.apply { add(ErrorWithRetryFunction(err) { goToPayments() }) } }
        }) {
            getPaymentsUrlUseCase()
        }
    }

    fun openDocument(documentId: Int, documentUrl: String) {
        launchInCoroutineScope(documentResultState, { mainNavigationDispatcher }, { errorDetailsProvider }, { _: ErrorDetails ->
            downloadProgressState.value.remove(documentId)
        }) {
            // Remembered so that onActivityNavigationReturnResult can name the copied file. Only
            // the latest value is kept, so opening another document replaces it.
            documentPath = documentUrl
            orderDocumentDownloadUseCase(documentUrl = documentUrl).collect { progress ->
                downloadProgressState.value[documentId] = progress
            }
        }
    }

    companion object
}
