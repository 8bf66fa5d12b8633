/*
 * Builds the order details screen from an OrderDetailsViewModel. The root composable collects each
 * view model flow into state and holds the selected tab, the open bottom sheet and the menu and
 * error flags. It passes them into WAKScreen's top bar, sheet and body, so a write in one place is
 * seen by the others. The body stores the screen states it receives in a local, which is how the
 * sheet lambda reaches the modal sheet state. The smaller composables draw parts of the order
 * header: the countdown, image, name, number and rating, each with a grey skeleton while details
 * have no success value. The rest are the tab row and a retry toast for map errors.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.orders.header8
import pl.tallatix.ui.features.orders.headlineSmall
import pl.tallatix.ui.features.orders.button
import pl.tallatix.ui.features.orders.captionBold
import pl.tallatix.ui.features.orders.darkBlue
import pl.tallatix.ui.features.orders.green25
import pl.tallatix.ui.features.orders.grey5
import pl.tallatix.ui.features.orders.grey8
import pl.tallatix.ui.features.orders.headlineLarge
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import androidx.compose.material.TabRow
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
import pl.tallatix.ui.R
import pl.tallatix.ui.features.orders.OfflineBar
import pl.tallatix.ui.features.orders.details.model.OrderDetailsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.utils.rewriteUrl
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKRatingStars
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText

/**
 * Collects each flow once here and hands the State holders, not their values, down to the top bar,
 * sheet and scaffold, so each child reads the current value where it uses it.
 */
@Composable
fun OrderDetailsScreen(model: OrderDetailsViewModel = viewModel()) {
    val details = model.details.collectFlowAsState()
    val participants = model.participants.collectFlowAsState()
    val myTrip = model.myTrip.collectFlowAsState()
    val accommodation = model.accommodation.collectFlowAsState()
    val description = model.description.collectFlowAsState()
    val aheadOfTrip = model.aheadOfTrip.collectFlowAsState()
    val weatherDetails = model.weather.collectFlowAsState()
    val alternateWeather = model.alternateWeather.collectFlowAsState()
    val tripSummary = model.tripSummary.collectFlowAsState()
    val saleRoom = model.saleRoom.collectFlowAsState()
    // Only this one is delegated with by, so WAKScreen's list argument gets the current value
    // rather than a holder.
    val errors by model.errors.collectFlowAsState()
    val products = model.products.collectFlowAsState()
    val productDetails = model.productDetails.collectFlowAsState()
    // Starts on the documents tab when the view model asks for it. It is saveable, so the tab
    // survives activity recreation.
    val globalTab = rememberSaveable {
        mutableStateOf(if (model.showDocuments) Tab.DOCUMENTS else Tab.DETAILS)
    }
    // Holds the sheet to show, or null when none is open. The sections, the menu and the products
    // write to it. It is saveable so the open sheet survives activity recreation.
    val currentBottomSheetType = rememberSaveable {
        mutableStateOf<OrderBottomSheet?>(null)
    }
    val documentsList = model.documentsList.collectFlowAsState()
    val payments = model.payments.collectFlowAsState()
    val paymentsUrl = model.paymentsUrl.collectFlowAsState()
    // The download progress flow is wrapped read-only with asStateFlow before collection, while
    // the other flows are collected directly.
    val downloadProgress = model.downloadProgressState.asStateFlow().collectFlowAsState()
    val mapDetails = model.mapDetails.collectFlowAsState()
    // The menu and the two error flags use plain remember, so unlike the tab and the open sheet
    // they go back to false when the activity is recreated.
    val menuExpanded = remember { mutableStateOf(false) }
    val errorVisible = remember { mutableStateOf(false) }
    val mapErrorVisible = remember { mutableStateOf(false) }
    // The sheet content reaches the sheet state through the states the screen content receives.
    var screenStates by remember { mutableStateOf<AppScreenStates?>(null) }
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The == true check treats a missing success value, while loading or after a failure, as
        // online, so the bar appears only over loaded details flagged offline.
        if (details.value.successValue?.isOffline == true) {
            OfflineBar(onClick = OrderDetailsLoadDetailsAction(model))
        }
        // TitleBarContent and OrderDetailsBottomSheetContent return composable functions that are
        // invoked in place. The sheet lambda draws nothing while screenStates or its modal sheet
        // state is null, which is the case until the body below has run at least once.
        WAKScreen(
            topBar = { TitleBarContent(model, details, menuExpanded)() },
            sheetContent = { scope ->
                screenStates?.modalBottomSheetState?.let { sheetState ->
                    OrderDetailsBottomSheetContent(
                        model, currentBottomSheetType, accommodation, aheadOfTrip, description, myTrip, participants,
                        weatherDetails, alternateWeather, saleRoom, productDetails,
                    )(scope, sheetState)
                }
            },
            confirmValueChange = OrderDetailsSheetStateFilter,
            list = errors,
        ) { padding, scope, states ->
            screenStates = states
            // screenStates was assigned just above, and because it is snapshot state the change
            // recomposes the sheet lambda. The arguments are positional, so their order must match
            // the scaffold's parameter list. The shared mutable states passed here let the
            // scaffold open sheets, switch tabs and show errors.
            OrderDetailsScaffold(
                padding, scope, states, model, tripSummary, errorVisible, details, globalTab, products, mapDetails,
                mapErrorVisible, participants, myTrip, accommodation, description, weatherDetails, aheadOfTrip, saleRoom,
                currentBottomSheetType, payments, paymentsUrl, documentsList, downloadProgress, productDetails, menuExpanded,
            )
        }
    }
}

/**
 * Draws nothing unless counterText and departureDate are both present and departure is strictly
 * after today's date. For example, a departure tomorrow shows the banner, while a departure today
 * or earlier hides it.
 */
@Composable
fun CounterText(details: OperationState<OrderDetailsUI>) {
    val counterText = details.successValue?.counterText
    val tripStart = details.successValue?.departureDate
    if (counterText != null && tripStart != null && tripStart.isAfter(LocalDate.now())) {
        Box(
            modifier = Modifier
                .fillMaxWidth(1F)
                .padding(bottom = Paddings.c)
                .background(WAKColors.darkBlue, RoundedCornerShape(8.dp)),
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
                    tint = WAKColors.green25,
                )
                Spacer(modifier = Modifier.width(Paddings.a))
                // If daysLeft is null the banner still shows, but with only the icon. This check
                // is what makes the !! reads below hold.
                if (details.successValue?.daysLeft != null) {
                    Text(
                        text = buildAnnotatedString {
                            // The trailing space separates the counter text from the larger day
                            // count that follows.
                            append(text = "$counterText ")
                            // The span copies headlineLarge's font attributes but sets no color,
                            // so the day count keeps the grey5 color of the whole text.
                            withStyle(
                                style = SpanStyle(
                                    fontStyle = WAKTypography.headlineLarge.fontStyle,
                                    fontWeight = WAKTypography.headlineLarge.fontWeight,
                                    fontFamily = WAKTypography.headlineLarge.fontFamily,
                                    letterSpacing = WAKTypography.headlineLarge.letterSpacing,
                                    fontSize = WAKTypography.headlineLarge.fontSize,
                                )
                            ) {
                                // daysLeft is both the plural selector and the format argument.
                                // For example, 3 picks the form for three and inserts 3 into it.
                                append(
                                    text = pluralStringResource(
                                        id = R.plurals.pre_trip_header_offset_days_from_now,
                                        count = details.successValue?.daysLeft!!,
                                        details.successValue?.daysLeft!!,
                                    )
                                )
                            }
                        },
                        color = WAKColors.grey5,
                        style = WAKTypography.button,
                    )
                }
            }
        }
    }
}

/**
 * Fills the full width at 160 dp height with an 8 dp rounded border. With no success value the URL
 * falls back to orEmpty and the skeleton is drawn padded.
 */
@Composable
fun Image(details: OperationState<OrderDetailsUI>) {
    val imageHeight = 160.dp
    val radius = 8.dp
    // One modifier is shared by the image and its fallback box, so both get the same size, border
    // and rounding.
    val clippedModifier = Modifier
        .fillMaxWidth(1F)
        .height(imageHeight)
        .border(width = 1.dp, color = WAKColors.grey8, RoundedCornerShape(radius))
        .clip(RoundedCornerShape(radius))
    WAKImage(
        imageUrl = details.successValue?.imageUrl?.rewriteUrl(multiplier = 0.75F).orEmpty(),
        modifier = clippedModifier.skeletonGray100(
            padded = details.successValue == null,
            shape = RoundedCornerShape(radius),
        ),
        contentScale = ContentScale.Crop,
    ) {
        // The trailing lambda gives WAKImage a box with the same frame as the image, so whatever
        // WAKImage draws from it keeps the 160 dp bordered shape.
        Box(modifier = clippedModifier)
    }
}

/**
 * Puts the title and subtitle on two lines of one text. While loading, the skeleton gets a 184 dp
 * width.
 */
@Composable
fun Name(details: OperationState<OrderDetailsUI>) {
    WAKText(
        text = "${details.successValue?.title}\n${details.successValue?.subtitle}",
        modifier = Modifier.skeletonGray100(
            Modifier.width(184.dp),
            padded = details.successValue == null,
        ),
        style = WAKTypography.captionBold,
    )
}

/**
 * Shows the localized trip-number label, then a space, then the order number, full width and
 * padded.
 */
@Composable
fun OrderNumber(details: OperationState<OrderDetailsUI>) {
    WAKText(
        text = "${stringResource(id = R.string.pre_trip_trip_number)} ${details.successValue?.orderNumber}",
        modifier = Modifier
            .fillMaxWidth(1F)
            .padding(top = Paddings.c)
            .skeletonGray100(
                padded = details.successValue == null,
            ),
        style = WAKTypography.headlineLarge,
    )
}

/**
 * While loading, the row's skeleton is 96 dp wide and the stars are drawn with a rating of 0F.
 */
@Composable
fun Rating(details: OperationState<OrderDetailsUI>) {
    Row(
        modifier = Modifier
            .padding(top = Paddings.a, bottom = Paddings.c)
            .skeletonGray100(
                Modifier.width(96.dp),
                padded = details.successValue == null,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        WAKText(
            text = details.successValue?.ratingText,
            style = WAKTypography.captionBoldStyle,
        )
        Spacer(modifier = Modifier.width(Paddings.b))
        WAKRatingStars(rating = details.successValue?.rating ?: 0F)
    }
}

/**
 * The selected index is tab's position in list. Tabs stay disabled, and the indicator hidden,
 * until errors holds a success value.
 */
@Composable
fun Tabs(
    list: List<Tab>,
    tab: Tab,
    errors: OperationState<*>,
    onTabClick: (Tab) -> Unit,
) {
    // For example, with list [DETAILS, DOCUMENTS] and tab DOCUMENTS, the index is 1 and the
    // indicator sits under the second tab.
    ScrollableTabRow(
        selectedTabIndex = list.indexOf(tab),
        modifier = Modifier
            .fillMaxWidth()
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Places the row at the origin with exactly its measured size, so this layout step
                // passes the measurement through unchanged.
                layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            },
        backgroundColor = WAKColors.green25,
        contentColor = WAKColors.green25,
        edgePadding = Paddings.c,
        indicator = { tabPositions ->
            if (list.size > 1 && errors.successValue != null) {
                // Indexes tabPositions with tab's position, so this relies on tab being in list.
                // With a single tab no indicator is drawn at all.
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[list.indexOf(tab)]),
                    height = 2.dp,
                    color = WAKColors.themeColor24(),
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
                    // Labels are uppercased. The selected tab uses themeColor24 and the others use
                    // grey8.
                    Text(
                        text = stringResource(id = t.stringRes).uppercase(),
                        modifier = Modifier.padding(vertical = Paddings.b),
                        color = if (tab == t) WAKColors.themeColor24() else WAKColors.grey8,
                        style = WAKTypography.header8,
                    )
                }
            }
        },
    )
}

/**
 * The caller's modifier gets the card's padding added to it. Paddings.c is reused as the card's
 * elevation.
 */
@Composable
fun MapErrorToast(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Card(
        modifier = modifier.padding(horizontal = Paddings.c, vertical = Paddings.b),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = WAKColors.green25,
        elevation = Paddings.c,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = Paddings.b, vertical = Paddings.c),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_error_toast),
                contentDescription = null,
                modifier = Modifier,
                tint = WAKColors.grey5,
            )
            Spacer(modifier = Modifier.height(Paddings.b))
            Text(
                text = stringResource(id = R.string.general_error),
                modifier = Modifier.width(200.dp),
                textAlign = TextAlign.Center,
                style = WAKTypography.captionBold,
                color = WAKColors.grey5,
            )
            Spacer(modifier = Modifier.height(13.dp))
            // Only this retry label is clickable, so taps elsewhere on the card do not call
            // onClick.
            Text(
                text = stringResource(id = R.string.trip_launchpad_retry).uppercase(),
                modifier = Modifier.clickable(onClick = onClick),
                style = WAKTypography.headlineSmall,
                color = WAKColors.grey5,
            )
        }
    }
}
