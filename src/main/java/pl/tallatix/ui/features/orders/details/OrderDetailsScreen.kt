package pl.tallatix.ui.features.orders.details

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab as TabItem
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.collectFlowAsState
import java.time.LocalDate
import kotlinx.coroutines.flow.asStateFlow
import pl.tallatix.R
import pl.tallatix.ui.features.orders.OfflineBar
import pl.tallatix.ui.features.orders.details.model.OrderDetailsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeleton
import pl.tallatix.ui.utils.transformImageUrlToResize
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKRatingStars
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText

/**
 * Collects every view model flow once and keeps the screen's local UI state here, so the header,
 * body and sheet all read the same snapshots and report changes back through callbacks.
 */
@Composable
fun OrderDetailsScreen(model: OrderDetailsViewModel = viewModel()) {
    val details by model.details.collectFlowAsState()
    val participants by model.participants.collectFlowAsState()
    val myTrip by model.myTrip.collectFlowAsState()
    val accommodation by model.accommodation.collectFlowAsState()
    val description by model.description.collectFlowAsState()
    val aheadOfTrip by model.aheadOfTrip.collectFlowAsState()
    val weatherDetails by model.weatherDetails.collectFlowAsState()
    val alternateWeather by model.alternateWeather.collectFlowAsState()
    val tripSummary by model.tripSummary.collectFlowAsState()
    val saleRoom by model.saleRoom.collectFlowAsState()
    val errors by model.errors.collectFlowAsState()
    val products by model.products.collectFlowAsState()
    val productDetails by model.productDetails.collectFlowAsState()
    // Starts on the documents tab when the view model asks for it. Plain remember keeps this only
    // across recompositions, so recreating the activity returns to the initial tab.
    var globalTab by remember {
        mutableStateOf(if (model.showDocuments) Tab.DOCUMENTS else Tab.DETAILS)
    }
    var mapSelected by remember {
        mutableStateOf(false)
    }
    // Holds a product id, or null when no sub-sheet is open. The body tabs, checklist and
    // documents callbacks all write to it, and backStep clears it. It is saveable so the open
    // sub-sheet survives activity recreation.
    var currentBottomSheetType by rememberSaveable {
        mutableStateOf<String?>(null)
    }
    val documentsList by model.documentsList.collectFlowAsState()
    val payments by model.payments.collectFlowAsState()
    val paymentsUrl by model.paymentsUrl.collectFlowAsState()
    // Not delegated with by, so the current progress is read through .value where it is passed to
    // the sheet.
    val downloadProgress = model.downloadProgressState.asStateFlow().collectFlowAsState()
    val mapDetails by model.mapDetails.collectFlowAsState()
    var panelVisible by remember { mutableStateOf(false) }
    var showMap by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The offline bar appears only when loaded details are flagged offline. Tapping it asks
        // the view model to refresh.
        if (details.successValue?.isOffline == true) {
            OfflineBar { model.refresh() }
        }
        WAKScreen(
            content = {
                if (!mapSelected) {
                    Column {
                        CounterText(details)
                        Image(details)
                        Name(details)
                        OrderNumber(details)
                        Rating(details)
                    }
                }
            },
            body = {
                WidgetList(
                    model.showDocuments,
                    currentBottomSheetType,
                    onTabIdClick = { currentBottomSheetType = it },
                    participants = participants,
                    myTrip = myTrip,
                    accommodation = accommodation,
                    aheadOfTrip = aheadOfTrip,
                    description = description,
                    weatherDetails = weatherDetails,
                    alternateWeather = alternateWeather,
                    saleRoom = saleRoom,
                    perspectivePostFlight = productDetails,
                )
            },
            onDismiss = {},
            errors = errors,
            sheet = {
                SecondarySheet(
                    model = model,
                    mapClick = { it?.let { showMap = true } },
                    details = details,
                    globalTab = globalTab,
                    onTabClicked = { globalTab = it },
                    products = products,
                    tripSummary = tripSummary,
                    mapSelected = mapSelected,
                    participants = participants,
                    myTrip = myTrip,
                    accommodation = accommodation,
                    weatherDetails = weatherDetails,
                    description = description,
                    aheadOfTrip = aheadOfTrip,
                    saleRoom = saleRoom,
                    mapDetails = mapDetails,
                    showMap = { showMap = true },
                    panelVisible = panelVisible,
                    panelVisibilityChange = { panelVisible = !panelVisible },
                    onCheckListClick = { productId -> currentBottomSheetType = productId },
                    documentsSelected = currentBottomSheetType,
                    documentsClick = { productId -> currentBottomSheetType = productId },
                    payments = payments,
                    payUrl = paymentsUrl,
                    documentsList = documentsList,
                    downloadProgress = downloadProgress.value,
                    productDetails = productDetails,
                    backStep = { currentBottomSheetType = null; mapSelected = false },
                )
            },
        )
    }
}

/**
 * Shows the countdown banner only before departure.
 */
@Composable
fun CounterText(details: OperationState<OrderDetailsUI>) {
    val counterText = details.successValue?.counterText
    val tripStart = details.successValue?.departureDate
    // Needs both values and a departure strictly after today, so the banner is gone on departure
    // day itself. LocalDate.now() uses the device's default time zone.
    if (counterText != null && tripStart != null && tripStart.isAfter(LocalDate.now())) {
        Box(
            modifier = Modifier
                .fillMaxWidth(1F)
                .padding(bottom = Paddings.medium)
                .background(WAKColors.themeColor8(), RoundedCornerShape(8.dp)),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1F)
                    .padding(12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_counter),
                    contentDescription = null,
                    tint = WAKColors.themeColor20(),
                )
                Spacer(modifier = Modifier.width(Paddings.extraSmall))
                // Guards the !! below. daysLeft is both the plural count and the format argument,
                // so 3 selects the form for three and prints 3.
                if (details.successValue?.daysLeft != null) {
                    Text(
                        text = buildAnnotatedString {
                            // The trailing space separates the plain text from the styled day
                            // count.
                            append(text = "$counterText ")
                            // Copies headlineLarge's font attributes into a SpanStyle so only the
                            // day count is enlarged. The colour is not set here, so the span
                            // inherits grey5 from the Text.
                            withStyle(
                                style = SpanStyle(
                                    fontStyle = WAKTypography.headlineLargeStyle.fontStyle,
                                    fontWeight = WAKTypography.headlineLargeStyle.fontWeight,
                                    fontFamily = WAKTypography.headlineLargeStyle.fontFamily,
                                    letterSpacing = WAKTypography.headlineLargeStyle.letterSpacing,
                                    fontSize = WAKTypography.headlineLargeStyle.fontSize,
                                )
                            ) {
                                append(
                                    text = pluralStringResource(
                                        id = R.plurals.pre_trip_header_offset_days_from_now,
                                        count = details.successValue?.daysLeft!!,
                                        details.successValue?.daysLeft!!,
                                    )
                                )
                            }
                        },
                        color = WAKColors.themeColor12(),
                        style = WAKTypography.buttonStyle,
                    )
                }
            }
        }
    }
}

/**
 * Header image with a fixed 160 dp height and 8 dp rounded corners, shown as a skeleton until
 * details load.
 */
@Composable
fun Image(details: OperationState<OrderDetailsUI>) {
    val imageHeight = 160.dp
    val radius = 8.dp
    // Clip comes after border, so it clips the image content. The border draws its own outline
    // with the same rounded shape.
    val clippedModifier = Modifier
        .fillMaxWidth(1F)
        .height(imageHeight)
        .border(width = 1.dp, color = WAKColors.themeColor30(), RoundedCornerShape(radius))
        .clip(RoundedCornerShape(radius))
    WAKImage(
        url = details.successValue?.imageUrl?.transformImageUrlToResize(widthFraction = 0.75F),
        modifier = clippedModifier.skeleton(
            enabled = details.successValue == null,
            shape = RoundedCornerShape(radius),
        ),
        contentScale = ContentScale.Crop,
    ) {
        // The trailing content reuses clippedModifier, so it keeps the image's size and rounded
        // border.
        Box(modifier = clippedModifier)
    }
}

@Composable
fun Name(details: OperationState<OrderDetailsUI>) {
    // Title and subtitle are on two lines. While successValue is null, a 184 dp skeleton stands in
    // for the text.
    WAKText(
        text = "${details.successValue?.title}\n${details.successValue?.subtitle}",
        modifier = Modifier.skeleton(
            Modifier.width(184.dp),
            enabled = details.successValue == null,
        ),
        style = WAKTypography.captionBoldStyle,
    )
}

@Composable
fun OrderNumber(details: OperationState<OrderDetailsUI>) {
    WAKText(
        text = "${stringResource(id = R.string.pre_trip_trip_number)} ${details.successValue?.orderNumber}",
        modifier = Modifier
            .fillMaxWidth(1F)
            .padding(top = Paddings.medium)
            .skeleton(
                enabled = details.successValue == null,
            ),
        style = WAKTypography.headlineLargeStyle,
    )
}

@Composable
fun Rating(details: OperationState<OrderDetailsUI>) {
    Row(
        modifier = Modifier
            .padding(top = Paddings.extraSmall, bottom = Paddings.medium)
            .skeleton(
                Modifier.width(96.dp),
                enabled = details.successValue == null,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        WAKText(
            text = details.successValue?.ratingText,
            style = WAKTypography.captionBoldStyle,
        )
        Spacer(modifier = Modifier.width(Paddings.small))
        // Missing rating draws zero stars.
        WAKRatingStars(stars = details.successValue?.rating ?: 0F)
    }
}

@Composable
fun Tabs(
    list: List<Tab>,
    tab: Tab,
    errors: OperationState<*>,
    onTabClick: (Tab) -> Unit,
) {
    // tab must be an element of list, because its index picks both the selected row position and
    // the indicator's tabPositions entry.
    ScrollableTabRow(
        selectedTabIndex = list.indexOf(tab),
        modifier = Modifier
            .fillMaxWidth()
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            },
        backgroundColor = WAKColors.themeColor20(),
        contentColor = WAKColors.themeColor20(),
        edgePadding = Paddings.medium,
        indicator = { tabPositions ->
            if (list.size > 1 && errors.successValue != null) {
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[list.indexOf(tab)]),
                    height = 2.dp,
                    color = WAKColors.themeColor12(),
                )
            }
        },
        tabs = {
            list.forEach { t ->
                TabItem(
                    selected = tab == t,
                    onClick = { onTabClick(t) },
                    enabled = errors.successValue != null,
                ) {
                    Text(
                        text = stringResource(id = t.stringRes).uppercase(),
                        modifier = Modifier.padding(vertical = Paddings.small),
                        color = if (tab == t) WAKColors.themeColor12() else WAKColors.themeColor30(),
                        style = WAKTypography.captionStyle,
                    )
                }
            }
        },
    )
}

/**
 * Error card for the map with a retry action. Only the retry text is clickable, not the whole
 * card.
 */
@Composable
fun MapErrorToast(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Card(
        modifier = modifier.padding(horizontal = Paddings.medium, vertical = Paddings.small),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = WAKColors.themeColor20(),
        elevation = Paddings.medium,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = Paddings.small, vertical = Paddings.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_error_toast),
                contentDescription = null,
                modifier = Modifier,
                tint = WAKColors.themeColor12(),
            )
            Spacer(modifier = Modifier.height(Paddings.small))
            Text(
                text = stringResource(id = R.string.general_error),
                modifier = Modifier.width(200.dp),
                textAlign = TextAlign.Center,
                style = WAKTypography.captionBoldStyle,
                color = WAKColors.themeColor12(),
            )
            Spacer(modifier = Modifier.height(13.dp))
            Text(
                text = stringResource(id = R.string.trip_launchpad_retry).uppercase(),
                modifier = Modifier.clickable(onClick = onClick),
                style = WAKTypography.headlineSmallStyle,
                color = WAKColors.themeColor12(),
            )
        }
    }
}
