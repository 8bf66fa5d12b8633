/*
 * Lays out the offer configurator in Compose as a scrolling column of configuration filters,
 * rooms, an alternative box when nothing is available, product sections and a payment summary,
 * with a price-changed toast on top. Each section reads its State values during composition, so a
 * change in any of them recomposes the page. Handlers are small callable objects created on each
 * composition; they receive the view model, the shared sheet and timestamp states, or the
 * coroutine scope. The summary looks up the selected room's price check by room id, and the
 * parking price by the chosen parking item's summary, falling back to a New state when any step
 * yields null.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.alternative.OfferAlternativeBox
import pl.tallatix.ui.features.offer.configurator.filters.OfferConfiguratorFiltersBox
import pl.tallatix.ui.features.offer.configurator.filters.model.OfferConfiguratorFiltersUI
import pl.tallatix.ui.features.offer.configurator.products.insurance.OfferConfiguratorInsuranceBox
import pl.tallatix.ui.features.offer.configurator.products.luggage.OfferConfiguratorLuggageBox
import pl.tallatix.ui.features.offer.configurator.products.luggage.model.OfferLuggagePriceUI
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.features.offer.configurator.products.other.model.OfferOtherProductPriceUI
import pl.tallatix.ui.features.offer.configurator.products.parking.OfferConfiguratorParkingBox
import pl.tallatix.ui.features.offer.configurator.products.parking.model.OfferParkingPriceUI
import pl.tallatix.ui.features.offer.configurator.products.promise.OfferConfiguratorPromiseBox
import pl.tallatix.ui.features.offer.configurator.rooms.RoomsBox
import pl.tallatix.ui.features.offer.configurator.rooms.model.AvailableRoomsUI
import pl.tallatix.ui.features.offer.configurator.summary.OfferPaymentSummaryBox
import pl.tallatix.ui.features.offer.configurator.summary.model.PaymentTranchesUI
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.model.OfferAlternativeType
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.utils.LocalOfferProducts

/**
 * Holds the screen's state holders and lays out the configuration rows, the rooms, the
 * alternative box, the products and the payment summary. It keeps no state of its own, so every
 * change goes through these states or the view model.
 */
internal class OfferConfiguratorScreenContent(
    private val viewModel: OfferConfiguratorViewModel,
    private val filtersState: State<OperationState<OfferConfiguratorFiltersUI>>,
    private val offerBasicState: State<OperationState<OfferBasicUI?>>,
    private val roomsState: State<OperationState<AvailableRoomsUI>>,
    private val roomPricesState: State<SnapshotStateMap<String, OperationState<OfferCheckUI>>>,
    private val anyAvailableState: State<Boolean>,
    private val alternativeVariantsState: State<OperationState<OfferConfiguratorVariantUI>>,
    private val alternativeProvidersState: State<OperationState<Boolean>>,
    private val selectedRoomIdState: State<String>,
    private val adultsState: State<Int>,
    private val kidsAgesState: State<List<String>>,
    private val productsState: State<OperationState<OfferConfiguratorProductsUI?>>,
    private val luggagePricesState: State<SnapshotStateMap<Any, OperationState<OfferLuggagePriceUI>>>,
    private val otherPricesState: State<SnapshotStateMap<Any, OperationState<OfferOtherProductPriceUI>>>,
    private val parkingPricesState: State<SnapshotStateMap<Triple<Int, Any, Any>?, OperationState<OfferParkingPriceUI>>>,
    private val paymentScheduleState: State<OperationState<PaymentTranchesUI>>,
    private val snapshotState: State<OperationState<String>>,
    private val sheetState: MutableState<ConfiguratorBottomSheetType?>,
    private val selectedTimestamp: MutableLongState,
    private val scrollState: ScrollState,
    private val analytics: WAKAnalytics,
) {
    // The unchecked casts below turn nullable-value operation states into non-null ones for the
    // products and summary boxes; because generics are erased, the casts check nothing at runtime.
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(paddingValues: PaddingValues, scope: CoroutineScope, screenStates: AppScreenStates) {
        // Read once per composition so every section receives the same products value.
        val offerProducts = LocalOfferProducts.current
        // Null until the basic offer data has loaded; it disables the filters, sets the rooms'
        // dataLoaded flag and gates the alternative box below.
        val basic = offerBasicState.value.successValue
        // The products state may carry a null success value; the cast lets the insurance, luggage
        // and promise boxes take it as it is.
        val products = productsState.value as OperationState<OfferConfiguratorProductsUI>
        // The box stacks the scrolling column and the toast; the toast is its last child and so is
        // drawn on top, and the scaffold padding applies to both.
        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // The ScrollState comes from outside, so code that holds it can move this one shared
            // scroll, for example back to the top.
            Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
                // HEADER //
                Column(modifier = Modifier.padding(Paddings.medium)) {
                    // Filters are highlighted only once they have loaded successfully; the click
                    // handler gets analytics, the scope, the view model, the sheet state and the
                    // screen states.
                    OfferConfiguratorFiltersBox(
                        configurations = basic?.configurationItems.orEmpty(),
                        filters = filtersState.value,
                        disabled = basic == null,
                        highlighted = filtersState.value.successValue != null,
                        onConfigurationClick = ConfigurationItemClickHandler(analytics, scope, viewModel, sheetState, screenStates),
                    )
                }

                // ROOMS //
                RoomsBox(
                    availableRooms = roomsState.value,
                    prices = roomPricesState.value,
                    dataLoaded = basic != null,
                    selectedRoomId = selectedRoomIdState.value,
                    adults = adultsState.value,
                    childrenCount = kidsAgesState.value.size,
                    loadRoomPrice = RoomPriceLoader(viewModel),
                    onSelectRoom = RoomSelectAction(viewModel),
                )

                // ALTERNATIVE //
                // Shown while no room is available and an alternative variant or the provider
                // check has answered.
                val alternativeVariant = alternativeVariantsState.value.successValue
                // A null value means the provider check has not answered yet, while false means it
                // answered with no providers; the condition below treats the two differently.
                val hasAlternativeProviders = alternativeProvidersState.value.successValue
                // All three parts must hold; basic data is needed because a variant's type is
                // resolved against its departure id, catering id and date.
                if (basic != null && !anyAvailableState.value && (alternativeVariant != null || hasAlternativeProviders != null)) {
                    // A resolved variant type wins; the elvis fallback applies when there is no
                    // variant or it resolves to null. Then true from the provider check gives
                    // Provider, and anything else gives Other. Example: no variant and a check
                    // that answered false give Other.
                    OfferAlternativeBox(
                        modifier = Modifier.padding(Paddings.medium),
                        type = alternativeVariant?.resolveAlternativeType(basic.offerDepartureId, basic.offerDepartureCateringId, basic.offerDepartureDate)
                            ?: if (hasAlternativeProviders == true) OfferAlternativeType.Provider else OfferAlternativeType.Other,
                        onClick = AlternativeBoxAction(viewModel),
                    )
                }

                // PRODUCTS //
                if (anyAvailableState.value) {
                    // Product sections show only while some room is available; the payment summary
                    // below is drawn either way.
                    Column(modifier = Modifier.padding(Paddings.medium)) {
                        // Insurance is drawn in this section without a check on the loaded
                        // products; the choose action receives selectedTimestamp, the value the
                        // toast timer below reads.
                        OfferConfiguratorInsuranceBox(
                            offerConfiguratorProducts = products,
                            onChoose = InsuranceSelectAction(analytics, offerProducts, viewModel, scope, selectedTimestamp),
                            onDetailsClick = InsuranceItemSelected(analytics, scope, sheetState, screenStates),
                        )
                        Spacer(Modifier.height(Paddings.large))
                        // A section that the loaded products lack (null: the offer has none) is left out; while
                        // the products load, each box draws its placeholders.
                        val loaded = products.successValue
                        // Example: a successful load whose luggage is null skips both this box and
                        // the spacer after it.
                        if (loaded == null || loaded.luggage != null) {
                            // Luggage selection gets the price map State itself rather than its
                            // current value, together with the shared products holder and the
                            // timestamp.
                            OfferConfiguratorLuggageBox(
                                products = products,
                                luggagePrices = luggagePricesState.value,
                                onCheckPriceClick = LuggagePriceCheckReference(viewModel),
                                onLuggageSelect = LuggageSelectionAction(analytics, offerProducts, viewModel, scope, luggagePricesState, selectedTimestamp),
                                onLuggageChangeClick = LuggageSheetAction(scope, sheetState, screenStates),
                            )
                            // Each spacer sits inside its check, so a skipped section leaves no
                            // extra gap.
                            Spacer(Modifier.height(Paddings.large))
                        }
                        // Same rule as luggage, applied to the parking section.
                        if (loaded == null || loaded.parking != null) {
                            // Unlike its neighbours, this box takes the raw products state with
                            // its nullable value. initialDates joins departure and return as
                            // "departure - return", and is empty before basic data loads.
                            OfferConfiguratorParkingBox(
                                offerConfiguratorProducts = productsState.value,
                                onChoose = ParkingItemCheckedListener(analytics, offerProducts, viewModel, scope, parkingPricesState, selectedTimestamp),
                                onDetailsClick = ParkingItemDetailsListener(analytics, scope, sheetState, screenStates),
                                prices = parkingPricesState.value,
                                initialDates = basic?.let { "${it.offerDepartureDate} - ${it.offerDepartureReturnDate}" }.orEmpty(),
                            )
                            Spacer(Modifier.height(Paddings.large))
                        }
                        // Like insurance, the promise box has no check of its own; its handlers
                        // get the same shared products holder, sheet state and screen states as
                        // the other sections.
                        OfferConfiguratorPromiseBox(
                            products = products,
                            onPromiseClick = CrossSellSelectionHandler(analytics, offerProducts, viewModel, scope, selectedTimestamp),
                            onPromiseDetailsClick = PromiseDetailsHandler(analytics, scope, sheetState, screenStates),
                        )
                    }
                }

                // SUMMARY //
                val parking = offerProducts.filterState.value as OfferConfiguratorProductsUI.Parking.Item?
                OfferPaymentSummaryBox(
                    tranches = paymentScheduleState.value,
                    basic = offerBasicState.value as OperationState<OfferBasicUI>,
                    check = roomPricesState.value[selectedRoomIdState.value],
                    parkingPrice = parking?.getSummary()?.let { parkingPricesState.value[it] } ?: OperationState.New(),
                    insurance = offerProducts.pendingState.value,
                    luggage = offerProducts.items,
                    parking = parking,
                    promise = offerProducts.selectedState.value,
                    otherProduct = offerProducts.products,
                    snapshot = snapshotState.value,
                    onBuyClick = BuyNowClickListener(analytics, viewModel),
                    onReserveClick = PreBookClickAction(analytics, viewModel),
                )
            }
            // The price-changed toast shows for 3 s after a product change; closing it clears the
            // time.
            PriceChangedToast(
                operationState = productsState.value,
                onDismiss = ResetCounterAction(selectedTimestamp),
                visible = System.currentTimeMillis() - selectedTimestamp.longValue < 3000,
            )
        }
    }
}
