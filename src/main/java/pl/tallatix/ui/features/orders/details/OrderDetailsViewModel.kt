/*
 * Holds the state of an order details screen and loads each of its sections on demand. Every
 * section (details, participants, trip, accommodation, description, weather, documents, products,
 * payments, sale room, map) has its own operation-state flow, kept private where possible and
 * exposed read-only. Each public load method starts its own launch through launchInCoroutineScope,
 * passing that section's state, navigation and error-details providers and an optional error
 * handler, so sections can be requested separately. Construction reads the order id, derives a
 * numeric order number, opens a Sentry transaction and loads the main details; onCleared finishes
 * that transaction.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.orders.details.accommodation.model.OrderAccommodationUI
import pl.tallatix.ui.features.orders.details.ahead.model.OrderAheadOfTripUI
import pl.tallatix.ui.features.orders.details.description.model.OrderOfferDescriptionUI
import pl.tallatix.ui.features.orders.details.documents.OrderDocumentsUI
import pl.tallatix.ui.features.orders.details.participants.model.OrderParticipantsUI
import pl.tallatix.ui.features.orders.details.payments.OrderPaymentsUI
import pl.tallatix.ui.features.orders.details.saleroom.model.OrderSaleRoomDetailsUI
import pl.tallatix.ui.features.orders.details.trip.model.OrderMyTripUI
import pl.tallatix.ui.features.weather.model.WeatherMonthUI
import pl.tallatix.ui.features.weather.model.WeatherYearUI
import com.garlaro.android.arch.ui.OperationState
import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.features.orders.details.model.OrderDetailsUI
import pl.tallatix.ui.features.orders.details.product.model.OrderProductDetailsUI
import pl.tallatix.ui.features.orders.details.product.model.OrderProductUI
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
 * Implements ActivityNavigationReturnResultObserver so that activity results, such as the chosen
 * save location for a document, are delivered to onActivityResult. Most use cases are public vals,
 * so helper classes constructed with this view model can reach them; only deleteOrderUseCase is
 * private and is used directly by deleteOrder.
 */
@HiltViewModel
class OrderDetailsViewModel @Inject constructor(
    val orderDetailsUseCase: GetOrderDetailsUseCase,
    val participantsUseCase: GetOrderParticipantsUseCase,
    val accommodationUseCase: GetAccommodationUseCase,
    val offerDescriptionUseCase: GetOrderOfferDescriptionUseCase,
    val myTripUseCase: GetMyTripUseCase,
    val aheadOfTripUseCase: GetOrderAheadOfTripUseCase,
    val weatherUseCase: GetOrderWeatherUseCase,
    val mapDetailsUseCase: GetOrderMapDetailsUseCase,
    val documentsUseCase: GetOrderDocumentsUseCase,
    val additionalProductsUseCase: GetAdditionalProductsUseCase,
    val additionalProductDetailsUseCase: GetAdditionalProductDetailsUseCase,
    val paymentsUseCase: GetOrderPaymentsUseCase,
    val saleRoomDetailsUseCase: GetOrderSaleRoomDetailsUseCase,
    val paymentsUrlUseCase: GetPaymentsUrlUseCase,
    val documentDownloadUseCase: OrderDocumentDownloadUseCase,
    val documentCopy: OrderDocumentCopy,
    val fileUriProvider: ExternalFileUriProvider,
    private val deleteOrderUseCase: DeleteOrderUseCase,
    val analytics: WAKAnalytics,
    state: SavedStateHandle,
    val navigationDispatcher: MainNavigationDispatcher,
    val errorDetailsProvider: ErrorDetailsProvider,
) : ViewModel(), ActivityNavigationReturnResultObserver {

    /**
     * Set once here and assigned again in init from the same navigation arguments, so both reads
     * give the same value.
     */
    var orderId = OrderDetailsFragmentArgs.fromSavedStateHandle(state).orderId
    /**
     * Numeric form of the order id, needed by the delete use case, which takes an Int.
     */
    var orderNumber: Int
    /**
     * Compared with == true below, so a null value selects the same transaction name as false.
     */
    val showDocuments = OrderDetailsFragmentArgs.fromSavedStateHandle(state).toDocuments

    /**
     * Public and mutable, so helpers and the goToPayments handler can append retry entries; the
     * screen reads the errors view.
     */
    val errorsState = mutableListStateFlow<ErrorWithRetryFunction>()
    val errors = errorsState.asStateFlow()

    private val detailsState = newOperationStateFlow<OrderDetailsUI>()
    val details = detailsState.asStateFlow()

    private val participantsState = newOperationStateFlow<OrderParticipantsUI>()
    val participants = participantsState.asStateFlow()

    private val myTripState = newOperationStateFlow<OrderMyTripUI>()
    val myTrip = myTripState.asStateFlow()

    private val accommodationState = newOperationStateFlow<OrderAccommodationUI>()
    val accommodation = accommodationState.asStateFlow()

    private val descriptionState = newOperationStateFlow<OrderOfferDescriptionUI>()
    val description = descriptionState.asStateFlow()

    private val aheadOfTripState = newOperationStateFlow<OrderAheadOfTripUI>()
    val aheadOfTrip = aheadOfTripState.asStateFlow()

    private val weatherState = newOperationStateFlow<WeatherMonthUI>()
    val weather = weatherState.asStateFlow()

    private val alternateWeatherState = newOperationStateFlow<WeatherYearUI>()
    val alternateWeather = alternateWeatherState.asStateFlow()

    private val tripSummaryState = newOperationStateFlow<Boolean>()
    val tripSummary = tripSummaryState.asStateFlow()

    val mapDetailsState = newOperationStateFlow<Unit>()
    val mapDetails = mapDetailsState.asStateFlow()

    private val documentsState = newOperationStateFlow<OrderDocumentsUI>()
    val documentsList = documentsState.asStateFlow()

    private val productsState = newOperationStateFlow<ImmutableList<OrderProductUI>>()
    val products = productsState.asStateFlow()

    /**
     * One operation state per product type, so several product details can load and show
     * independently inside a single flow.
     */
    val productDetailsState = MutableStateFlow(SnapshotStateMap<OrderProductTypeUI, OperationState<OrderProductDetailsUI>>())
    val productDetails = productDetailsState.asStateFlow()

    private val saleRoomState = newOperationStateFlow<OrderSaleRoomDetailsUI>()
    val saleRoom = saleRoomState.asStateFlow()

    private val paymentsState = newOperationStateFlow<OrderPaymentsUI>()
    val payments = paymentsState.asStateFlow()

    private val paymentsUrlState = newOperationStateFlow<String>()
    val paymentsUrl = paymentsUrlState.asStateFlow()

    private val documentResultState = newOperationStateFlow<Unit>()
    /**
     * Snapshot map keyed by an Int, each entry holding a pair of flags; being a SnapshotStateMap,
     * changes to entries are observable by Compose without replacing the flow value.
     */
    val downloadProgressState = MutableStateFlow(SnapshotStateMap<Int, Pair<Boolean, Boolean>>())

    /**
     * Starts false.
     */
    val busyState = MutableStateFlow(false)
    /**
     * Null until map data has been loaded.
     */
    var mapData: MapDataUI? = null
    /**
     * Null until set; onActivityResult derives the copied file's name from it and passes null when
     * it is unset.
     */
    var documentPath: String? = null

    val transaction: ITransaction

    init {
        val orderId = OrderDetailsFragmentArgs.fromSavedStateHandle(state).orderId
        this.orderId = orderId
        // Every "WAK" in the id is removed before parsing, e.g. "WAK12345" becomes 12345. If
        // anything non-numeric remains, toInt throws NumberFormatException and the view model
        // cannot be constructed.
        orderNumber = orderId.replace("WAK", "").toInt()

        val transactionName = if (showDocuments == true) "mytravels_documents" else "mytravels_details"
        // With isWaitForChildren set, finishing waits for child spans. The transaction is finished
        // in onCleared. It is started before the first load, whose error handler reports to it.
        transaction = Sentry.startTransaction(transactionName, "load", TransactionOptions().apply { isWaitForChildren = true })
        loadDetails()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 101 with RESULT_OK is handled; a cancelled picker or any other request
        // is ignored.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The result data contains a URI for the document or directory that the user selected.
            val fileUri = data?.data
            // Read once before launching, so the coroutine uses the path as it was when the result
            // arrived.
            val path = documentPath
            // Takes the text after the last slash, e.g. "/docs/ticket.pdf" gives "ticket.pdf"; a
            // path with no slash is used whole, and a null path gives a null name.
            val documentName = path?.let { it.substringAfterLast("/", it) }
            // Progress and failure go to documentResultState, shared with openDocument and
            // saveDocument; no error handler is passed, so no retry entry is added here.
            launchInCoroutineScope(documentResultState, ActivityResultNavigationDispatcher(this), ActivityResultErrorDetailsProvider(this), null) {
                saveDocumentCopy(this, documentName, fileUri)
            }
        }
    }

    override fun onCleared() {
        transaction.finish()
    }

    /**
     * Deletes by the numeric order number, then navigates back with the original string id as the
     * result. Navigation happens only after the use case returns, so a failed delete leaves the
     * screen in place, and tripSummaryState is set to true only on success.
     */
    fun deleteOrder() {
        launchInCoroutineScope(tripSummaryState, { navigationDispatcher }, { errorDetailsProvider }, null) {
            deleteOrderUseCase(orderId = orderNumber)
            navigationDispatcher.navigateBackWithResult(orderId)
            true
        }
    }

    fun loadDetails() {
        // Failures are reported to analytics and to the transaction; the details box offers the
        // retry.
        launchInCoroutineScope(detailsState, DetailsNavigationDispatcherProvider(this), DetailsErrorDetailsProvider(this), DetailsErrorHandler(this)) {
            loadDetails(this)
        }
    }

    /**
     * Same pattern as loadDetails: the section's state flow plus helper providers and handler
     * built from this view model, with the work delegated to loadParticipants.
     */
    fun loadParticipants() {
        launchInCoroutineScope(participantsState, LoadParticipantsNavigationDispatcher(this), LoadParticipantsErrorDetailsProvider(this), LoadParticipantsErrorHandler(this)) {
            loadParticipants(this)
        }
    }

    fun loadMyTrip() {
        launchInCoroutineScope(myTripState, LoadMyTripNavigationDispatcher(this), LoadMyTripErrorDetailsProvider(this), LoadMyTripErrorHandler(this)) {
            loadMyTrip(this)
        }
    }

    /**
     * The loader object is created for each call and invoked at once, so no loader state outlives
     * a single load.
     */
    fun loadAccommodation() {
        launchInCoroutineScope(accommodationState, AccommodationNavigationDispatcherProvider(this), AccommodationErrorDetailsProvider(this), AccommodationErrorHandler(this)) {
            AccommodationLoader(this)()
        }
    }

    fun loadDescription() {
        launchInCoroutineScope(descriptionState, OfferDescriptionNavigationDispatcherProvider(this), OfferDescriptionErrorDetailsProvider(this), OfferDescriptionErrorHandler(this)) {
            OfferDescriptionLoader(this)()
        }
    }

    fun loadAheadOfTrip() {
        launchInCoroutineScope(aheadOfTripState, AheadOfTripNavigationDispatcherProvider(this), AheadOfTripErrorDetailsProvider(this), AheadOfTripErrorHandler(this)) {
            AheadOfTripLoader(this)()
        }
    }

    /**
     * Month and year weather load into separate states, so the alternate view can fail or succeed
     * without touching the monthly one; the alternate branch also uses its own retry-named
     * providers and handler.
     */
    fun loadWeather(alternate: Boolean) {
        if (!alternate) {
            launchInCoroutineScope(weatherState, LoadWeatherNavigationDispatcher(this), LoadWeatherErrorDetailsProvider(this), LoadWeatherErrorHandler(this)) {
                loadWeatherMonth(this)
            }
        } else {
            launchInCoroutineScope(alternateWeatherState, WeatherNavigationGetter(this), LoadWeatherRetryErrorDetailsProvider(this), LoadWeatherRetryErrorHandler(this)) {
                loadWeatherYear(this)
            }
        }
    }

    fun loadDocuments() {
        launchInCoroutineScope(documentsState, LoadDocumentsNavigationDispatcher(this), LoadDocumentsErrorDetailsProvider(this), LoadDocumentsErrorHandler(this)) {
            loadDocuments(this)
        }
    }

    /**
     * Loads the product list only; the details of a single product load separately through
     * loadProduct.
     */
    fun loadProducts() {
        launchInCoroutineScope(productsState, ProductsNavigationGetter(this), ProductsErrorDetailsGetter(this), ProductsErrorHandler(this)) {
            loadProductsList()
        }
    }

    /**
     * Launched directly in viewModelScope rather than through launchInCoroutineScope, so no state
     * flow, providers or error handler are passed here; loadProductState receives only the product
     * type.
     */
    fun loadProduct(product: OrderProductTypeUI) {
        viewModelScope.launch {
            loadProductState(product)
        }
    }

    fun loadPayments() {
        // The error handler does not add payment failures to the retry list; the payments box
        // shows them.
        launchInCoroutineScope(paymentsState, LoadPaymentsNavigationDispatcher(this), LoadPaymentsErrorDetailsProvider(this), null) {
            loadPaymentsUi()
        }
    }

    /**
     * Passes null as the error handler, so a failure is left to the sale room state only.
     */
    fun loadSaleRoomDetails() {
        launchInCoroutineScope(saleRoomState, SaleRoomNavigationGetter(this), SaleRoomErrorDetailsGetter(this), null) {
            loadSaleRoomDetailsUi()
        }
    }

    /**
     * On failure, adds an entry to errorsState whose retry calls goToPayments again, repeating the
     * whole request. The URL itself ends up in paymentsUrlState for the screen to open.
     */
    fun goToPayments() {
        launchInCoroutineScope(paymentsUrlState, { navigationDispatcher }, { errorDetailsProvider }, { err: ErrorDetails ->
            errorsState.update { it.apply { add(ErrorWithRetryFunction(err) { goToPayments() }) } }
        }) {
            GoToPaymentsUrlLoader(this)()
        }
    }

    /**
     * mapDetailsState carries Unit, so it only signals progress and completion.
     */
    fun toMap() {
        launchInCoroutineScope(mapDetailsState, OrderDetailsViewModelToMap2(this), OrderDetailsViewModelToMap3(this), OrderDetailsViewModelToMap4(this)) {
            loadMapData()
        }
    }

    /**
     * Shares documentResultState with saveDocument and onActivityResult, so their progress and
     * errors show in the same state; the error handler is given documentId so a failure can be
     * tied to that document.
     */
    fun openDocument(documentId: Int, documentUrl: String) {
        launchInCoroutineScope(documentResultState, OpenDocumentNavigationDispatcher(this), OpenDocumentErrorDetailsProvider(this), OpenDocumentErrorHandler(this, documentId)) {
            // Remembered so that onActivityResult can name the copied file. Only
            // the latest value is kept, so opening another document replaces it.
            openDocumentDownload(this, documentId, documentUrl)
        }
    }

    /**
     * Differs from openDocument only in the navigation, error-details and error-handler helpers it
     * passes and in the download function it runs.
     */
    fun saveDocument(documentId: Int, documentUrl: String) {
        launchInCoroutineScope(documentResultState, SaveDocumentNavigationDispatcher(this), SaveDocumentErrorDetailsProvider(this), SaveDocumentErrorHandler(this, documentId)) {
            saveDocumentDownload(documentId, documentUrl)
        }
    }

    companion object
}
