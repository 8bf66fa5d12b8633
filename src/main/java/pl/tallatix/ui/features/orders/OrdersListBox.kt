/*
 * Renders the orders screen with Jetpack Compose. When the ongoing, completed and cancelled lists
 * are all empty, it shows a full-screen empty state with two buttons; otherwise it shows an
 * add-order button, a three-tab row and the list for the selected tab. OrdersListBox keeps the tab
 * selection in saveable state and, on its first automatic pick, opens the first category that has
 * orders. Document download results arrive as an OperationState, and a launched effect copies
 * success or error texts into remembered state that drives an overlaid toast. A second toast, for
 * completed deletions, is shown or hidden by a flag from the caller.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.TabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.R
import pl.tallatix.ui.features.orders.model.OrderUI
import pl.tallatix.ui.features.orders.model.OrdersType
import pl.tallatix.ui.features.orders.model.OrdersUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKText

/**
 * Loads the add-order icon from ordersUI.addOrderText.icon with Coil and shows the bundled plus
 * drawable until the image arrives. The resulting painter becomes the button's leading icon, and
 * the enabled state and click handler come straight from the caller.
 */
@Composable
fun AddOrderButton(ordersUI: OrdersUI, onAddOrderClick: () -> Unit, addOrderEnabled: Boolean) {
    val context = LocalContext.current
    // crossfade(true) fades the loaded image in over the placeholder instead of swapping it
    // abruptly.
    val imagePainter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context)
            .data(data = ordersUI.addOrderText.icon)
            .crossfade(true)
            .build(),
        placeholder = painterResource(R.drawable.ic_plus)
    )
    WAKButton(
        text = ordersUI.addOrderText.text,
        modifier = Modifier
            .padding(Paddings.medium)
            .fillMaxWidth(),
        style = WAKButtonStyle.Secondary,
        onClick = onAddOrderClick,
        enabled = addOrderEnabled,
        leadingIcon = imagePainter
    )
}

/**
 * Fades the toast content in and out over 150 ms, with the same easing in both directions.
 * Visibility is controlled only by the caller through visible, so hiding the toast needs the
 * caller to flip that flag, for example from onButtonClick.
 */
@Composable
internal fun DeleteCompletedToast(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onButtonClick: () -> Unit,
    toastText: String
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(durationMillis = 150, easing = FastOutLinearInEasing)),
        exit = fadeOut(animationSpec = tween(durationMillis = 150, easing = FastOutLinearInEasing)))
    {
        // DeleteCompletedToastVisibleContent is called with the text and click handler, and the
        // value it returns is then invoked inside the animated scope.
        DeleteCompletedToastVisibleContent(toastText, onButtonClick)()
    }
}

/**
 * Shown under the tabs when the selected tab has no orders: a Lottie animation, the message from
 * the caller and, only on the Ongoing tab, a search button. The children are emitted without a
 * wrapping layout, so they stack inside the caller's Column.
 */
@Composable
internal fun Empty(message: String, selectedTab: OrdersType, onStartSearchClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // The composition loads asynchronously from the raw resource, so the animation can appear
        // a moment after the box is laid out.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.empty_orders))
        // With iterations = 1 and speed 2f, the animation plays once at double speed instead of
        // looping.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = 56.dp),
            isPlaying = true,
            speed = 2f,
            iterations = 1
        )
    }

    Box(modifier = Modifier.fillMaxWidth()) {
        WAKText(text = message, modifier = Modifier
            .padding(Paddings.medium)
            .align(Alignment.Center),
            color = WAKColors.themeColor3,
            textAlign = TextAlign.Center,
            style = WAKTypography.body1)
    }

    // Only ongoing orders offer a search shortcut; the completed and cancelled tabs show just the
    // animation and message.
    if(selectedTab == OrdersType.Ongoing) {
        WAKButton(
            text = stringResource(R.string.start_searching_for_vacation),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 12.dp,
                    top = 136.dp,
                    end = 12.dp
                ),
            onClick = onStartSearchClick
        )
    }
}

/**
 * Full-screen state for a user with no orders in any category. The illustration and texts sit in a
 * scrollable column that takes all leftover height through weight(1f), so the two buttons below
 * stay at the bottom while the upper content scrolls on short screens.
 */
@Composable
internal fun EmptyBox(onStartSearchingClick: () -> Unit, onOrderTravelAgencyClick: () -> Unit, addOrderEnabled: Boolean) {
    Column(modifier = Modifier
        .fillMaxSize()
        .background(WAKColors.themeColor20)) {
        Column(modifier = Modifier
            .weight(1f)
            .padding(
                start = Paddings.medium,
                top = 64.dp,
                end = Paddings.medium,
                bottom = Paddings.medium
            )
            .verticalScroll(rememberScrollState())) {
            Image(painter = painterResource(R.drawable.ic_empty_order_list), contentDescription = null,
                modifier = Modifier.align(
                    Alignment.CenterHorizontally))

            Spacer(modifier = Modifier.height(24.dp))

            WAKText(text = stringResource(id = R.string.order_list_empty_orders_list_title), textAlign = TextAlign.Center,
                style = WAKTypography.title)

            Spacer(modifier = Modifier
                .height(22.dp))

            // The first string is drawn in the highlight color and the second is appended in the
            // default text color, forming one centered paragraph.
            Text(text = buildAnnotatedString {
                    withStyle(SpanStyle(color = WAKColors.themeColorHighlight)) {
                        append(stringResource(id = R.string.order_list_empty_orders_list_text_1))
                    }
                    append(stringResource(id = R.string.order_list_empty_orders_list_text_2))
                },
                style = WAKTypography
                    .bodyLargeStyle,
                color = WAKColors
                    .themeColor3(),
                textAlign = TextAlign
                    .Center)
        }

        WAKButton(text = stringResource(id = R.string.start_searching_for_vacation),
            modifier = Modifier
                .padding(
                    start = Paddings.medium,
                    top = Paddings.medium,
                    end = Paddings.medium
                )
                .fillMaxWidth(),
            size = WAKButtonSize.Big,
            onClick = onStartSearchingClick)

        WAKText(text = stringResource(R.string.or),
            modifier = Modifier
                .padding(
                    vertical = Paddings
                        .small
                )
                .align(Alignment.CenterHorizontally),
            color = WAKColors.themeColor3(),
            style = WAKTypography.body2)

        // addOrderEnabled is passed only to this button; the search button above gets no enabled
        // argument.
        WAKButton(text = stringResource(id = R.string.add_order),
            modifier = Modifier
                .padding(
                    start = Paddings.medium,
                    end = Paddings.medium,
                    bottom = Paddings.medium
                )
                .fillMaxWidth(),
            style = WAKButtonStyle.Secondary,
            size = WAKButtonSize.Big, onClick = onOrderTravelAgencyClick,
            enabled = addOrderEnabled)
    }
}

/**
 * Chooses between the all-empty state and the tabbed list, and owns the local state for the
 * selected tab and the document toast. Downloads and deletions are carried out by the caller: this
 * function only reports clicks through callbacks and reacts to isDocumentDownloading,
 * isDeleteToastVisible and orderIdToDelete when they are passed back in.
 */
@Composable
internal  fun OrdersListBox(orders: OrdersUI, onFindHolidaysClick: () -> Unit, onAddOrderClick: () -> Unit, onRateClick: (order: OrderUI) -> Unit,
                            onShowDocumentsClick: (orderId: String) -> Unit, onShowDetailsClick: (orderId: String) -> Unit, onPhoneClick: (phone: String) -> Unit,
                            onEmailClick: (email: String) -> Unit, addOrderEnabled: Boolean, onDocumentDownload: (orderId: String) -> Unit,
                            deleteDocuments: (orderId: String) -> Unit, isDocumentDownloading: OperationState<String>,
                            errorDownloadOrderId: String, isDeleteToastVisible: Boolean,
                            hideDeleteToast: () -> Unit, orderIdToDelete: String) {

    // Records whether the initial tab has already been chosen automatically. It is saved with
    // rememberSaveable so a configuration change does not repeat the pick and override the tab the
    // user is on.
    var tabChanged by rememberSaveable { mutableStateOf(false) }

    if (orders.ongoingOrders.isEmpty() && orders.completedOrders.isEmpty() &&
        orders.cancelledOrders.isEmpty()) {
        // Resetting the flag means that when orders reappear after all lists were empty, the first
        // non-empty category is picked again.
        tabChanged = false
        EmptyBox(onFindHolidaysClick, onAddOrderClick, addOrderEnabled)
    } else {
        // currentTab is remembered inside the else branch, so its value is dropped when the empty
        // state takes over. Coming back starts it at Ongoing until the effect below runs.
        var currentTab by rememberSaveable { mutableStateOf(OrdersType.Ongoing) }

        // Until a tab has been picked, show the first category that has orders
        LaunchedEffect(key1 = orders) {
            // The effect is keyed on orders, so it reruns for every new OrdersUI, but the flag
            // limits the switch to the first run. For example, with no ongoing orders and two
            // completed ones, the Completed tab opens, and later updates leave the tab alone.
            if (!tabChanged) {
                currentTab = when {
                    orders.ongoingOrders.isNotEmpty() -> OrdersType.Ongoing
                    orders.completedOrders.isNotEmpty() -> OrdersType.Completed
                    else -> OrdersType.Cancelled
                }
                tabChanged = true
            }
        }

        // ordersList and emptyText both follow currentTab, so a tab click recomposes with the
        // other list and its empty-state message.
        val ordersList = when (currentTab) {
            OrdersType.Ongoing -> orders.ongoingOrders
            OrdersType.Completed -> orders.completedOrders
            OrdersType.Cancelled -> orders.cancelledOrders
        }

        val emptyText = when (currentTab) {
            OrdersType.Ongoing -> orders.emptyOngoingText
            OrdersType.Completed -> orders.emptyCompletedText
            OrdersType.Cancelled -> orders.emptyCancelledText
        }

        // These holders use remember rather than rememberSaveable, so toast text and visibility do
        // not survive a configuration change. downloadOrderId holds the order whose download was
        // last started from this screen.
        val selectedOperationType = remember { mutableStateOf<DownloadOperationType?>(null) }
        val showDocumentToast = remember { mutableStateOf(false) }
        val documentToastTitle = remember { mutableStateOf("") }
        val documentToastSubtitle = remember { mutableStateOf("") }
        val documentToastWithIcon = remember { mutableStateOf(false) }
        val documentToastButtonTitle = remember { mutableStateOf("") }
        val downloadOrderId = remember { mutableStateOf("") }

        // Only indices 0 and 1 of the three lists are read below: 0 for a successful download and
        // 1 for a failed one.
        val toastTitles = listOf(
            stringResource(R.string.document_toast_title_1),
            stringResource(R.string.document_toast_title_2),
            stringResource(R.string.document_toast_title_3),
            stringResource(R.string.document_toast_title_4),
            stringResource(R.string.document_toast_title_5),
            stringResource(R.string.document_toast_title_6),
            stringResource(R.string.document_toast_title_7)
        )
        val toastSubtitles = listOf(
            stringResource(R.string.document_toast_subtitle_1),
            stringResource(R.string.document_toast_subtitle_2),
            "",
            stringResource(R.string.document_toast_subtitle_4),
            "",
            stringResource(R.string.document_toast_subtitle_6),
            stringResource(R.string.document_toast_subtitle_7)
        )
        val toastButtonTitles = listOf(
            stringResource(R.string.document_toast_button_1),
            RemoteConfigKeys.documentToastAction,
            ""
        )

        // Runs whenever a new OperationState arrives. Success selects index 0 and turns on the
        // icon, Error selects index 1 without it, and any other state leaves the previous texts
        // and visibility unchanged. For example, an Error fills in title_2, subtitle_2 and the
        // documentToastAction label, then sets showDocumentToast to true.
        LaunchedEffect(key1 = isDocumentDownloading) {
            val isSuccess = isDocumentDownloading is OperationState.Success<*>
            if (isSuccess || isDocumentDownloading is OperationState.Error<*>) {
                val index = if (isSuccess) 0 else 1
                documentToastTitle.value = toastTitles[index]
                documentToastSubtitle.value = toastSubtitles[index]
                documentToastButtonTitle.value = toastButtonTitles[index]
                documentToastWithIcon.value = isSuccess
                showDocumentToast.value = true
            }
        }

        // The Box lets both toasts overlay the bottom of the scrolling content instead of taking
        // space in it.
        Box {
            Column(modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(if (ordersList.isEmpty()) WAKColors.themeColor20 else WAKColors.themeColorListBackground)) {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .background(WAKColors
                        .themeColor20())) {

                    AddOrderButton(ordersUI = orders, onAddOrderClick = onAddOrderClick, addOrderEnabled = addOrderEnabled)

                    Spacer(
                        modifier = Modifier
                            .height(Paddings
                                .medium))

                    // A tab click only changes currentTab. Once the initial effect has set
                    // tabChanged, later order updates no longer override this choice.
                    Tabs(selectedTab = currentTab, tabClicked = {
                        tab ->

                        currentTab = tab
                    })
                }

                if (ordersList.isEmpty()) {
                    // The empty state receives onFindHolidaysClick, which its button uses only on
                    // the Ongoing tab.
                    Empty(message = emptyText.orEmpty(), selectedTab = currentTab, onFindHolidaysClick)
                } else {
                    for (order in ordersList) {
                        OrderItemBox(
                            Modifier.padding(top = Paddings.medium),
                            order,
                            currentTab,
                            onRateClick,
                            onShowDocumentsClick,
                            onShowDetailsClick,
                            onPhoneClick,
                            onEmailClick,
                            orders,
                            { orderId ->
                                downloadOrderId.value = orderId
                                // The order id is stored before the caller is asked to download
                                // it, so the action on a later Success toast opens documents for
                                // this same order.
                                onDocumentDownload(orderId)
                            },
                            deleteDocuments,
                            operationTypeSelectHandler(selectedOperationType)
                        )
                    }
                    Spacer(modifier = Modifier.height(Paddings.medium))
                }
            }

            // The document toast is composed only while the last operation ended in Success or
            // Error. showDocumentToast lets the user close it without the operation state
            // changing.
            if (isDocumentDownloading is OperationState.Success<*> ||
                isDocumentDownloading is OperationState.Error<*>) {
                DocumentToast(modifier = Modifier.align(Alignment.BottomCenter), visible = showDocumentToast.value,
                    title = documentToastTitle.value, subtitle = documentToastSubtitle.value,
                    actionLabel = documentToastButtonTitle.value, highlighted = documentToastWithIcon.value,
                    onClose = { showDocumentToast.value = false },
                    onActionClick = {
                        if (isDocumentDownloading is OperationState.Error<*>) {
                            // A retry uses errorDownloadOrderId from the caller, while the success
                            // action uses the locally stored downloadOrderId.
                            onDocumentDownload(errorDownloadOrderId)
                        } else {
                            onShowDocumentsClick(downloadOrderId.value)
                        }
                    })
            }

            // The delete toast sits at the same bottom position as the document toast. Its
            // visibility depends only on isDeleteToastVisible and hideDeleteToast, and
            // orderIdToDelete is passed as its text.
            DeleteCompletedToast(modifier = Modifier.align(Alignment.BottomCenter), visible = isDeleteToastVisible,
                onButtonClick = hideDeleteToast, toastText = orderIdToDelete)
        }
    }
}

/**
 * Draws three fixed labels in the order ongoing, completed, cancelled, and relies on OrdersType
 * declaring its values in that same order. Both the selected index and the click result map tab
 * positions to OrdersType.values() by index, and the indicator uses ordinal, which matches that
 * index for an enum.
 */
@Composable
fun Tabs(selectedTab: OrdersType, tabClicked: (OrdersType) -> Unit)  {
    val tabTabs = listOf(stringResource(R.string.tab_ongoing), stringResource(R.string.tab_completed), stringResource(R.string.tab_cancelled))
    val selectedIndex = OrdersType.values().indexOf(selectedTab)
    TabRow(selectedTabIndex = selectedIndex, backgroundColor = WAKColors.themeColor20, contentColor =  WAKColors.themeColor24,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab.ordinal]),
                color = WAKColors.themeColorHighlight
            )
        }) {
        // Clicking the tab at index 1 reports OrdersType.values()[1] to the caller. Selection is
        // not stored here, so the row only moves when the caller passes a new selectedTab back in.
        tabTabs.forEachIndexed { index, title ->
            Tab(text = { Text(title) },
                selected = index == selectedIndex,
                onClick = { tabClicked.invoke(OrdersType.values()[index])})
        }
    }
}
