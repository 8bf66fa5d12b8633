/*
 * Builds the saleroom finder screen in Compose. It has a search field with a place dropdown, a
 * map, saleroom cards, a paged grid of cities, an advantages list and a franchise section.
 * SaleroomsScreen collects the view model's flows and passes each slice to stateless composables
 * below it, and user actions go back up as view-model calls. While data is loading, null entries
 * in the saleroom and city lists render as grey skeletons with their clicks disabled. A saleroom
 * picked from the list is kept in local state and shown as a card over the list until a sessions
 * click from that card is handled.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.animation.core.FastOutSlowInEasing
import pl.tallatix.ui.widgets.WAKTextField
import com.google.android.gms.maps.model.CameraPosition
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.collectFlowAsState
import com.garlaro.android.arch.ui.widgets.rememberTextFieldValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.R
import pl.tallatix.ui.features.saleroom.model.SaleroomLocalizationUI
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import androidx.compose.ui.unit.IntSize
import androidx.compose.foundation.layout.heightIn
import kotlin.jvm.internal.Ref
import pl.tallatix.ui.features.saleroom.model.SaleroomAdvantageUI
import pl.tallatix.ui.features.saleroom.model.SaleroomUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKCarouselIndicator
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText

/**
 * Static franchise promo with an image, a centred title and description, and a full-width button.
 * Clicks go to onFranchiseClick, and all texts come from RemoteConfigKeys.
 */
@Composable
fun Franchise(
    onFranchiseClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Paddings.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.img_salerooms_fun),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(Paddings.medium))
        WAKText(
            modifier = Modifier.fillMaxWidth(),
            text = RemoteConfigKeys.saleroomsFranchiseTitle,
            style = WAKTypography.headlineLargeStyle,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(12.dp))
        WAKText(
            modifier = Modifier.fillMaxWidth(),
            text = RemoteConfigKeys.saleroomsFranchiseDescription,
            style = WAKTypography.buttonStyle,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(Paddings.medium))
        WAKButton(
            modifier = Modifier.fillMaxWidth(),
            text = RemoteConfigKeys.saleroomsFranchiseButton,
            onClick = onFranchiseClick,
        )
    }
}

/**
 * Root of the screen: reads six view-model flows and keeps the UI-only state locally, namely the
 * search text, whether the dropdown is open and where it anchors, the map camera, and the saleroom
 * whose card lies over the list. Order inside the Box matters: the LazyColumn first, then the
 * dropdown Popup, then the overlay card, each drawn over the previous.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SaleroomsScreen(viewModel: SaleroomsViewModel = viewModel()) {
    val operationState by viewModel.operationStateFlow.collectFlowAsState()
    val errorsState by viewModel.errorsStateFlow.collectFlowAsState()
    val mapOperationState by viewModel.mapOperationStateFlow.collectFlowAsState()
    val searchQueryState by viewModel.searchQueryStateFlow.collectFlowAsState()
    val saleroomsState by viewModel.saleroomsStateFlow.collectFlowAsState()
    val citySearchState by viewModel.citySearchStateFlow.collectFlowAsState()
    val searchTextFieldValue = rememberTextFieldValue()
    var isCameraInitialized = false
    // Only the local half of the dropdown condition; the Popup also needs a non-empty query from
    // the view model.
    var expanded by remember { mutableStateOf(false) }
    // In pixels, taken from the laid-out text field, so until that first layout the offset is (0,
    // 0).
    var menuAnchorPointOffsetPx by remember { mutableStateOf(IntOffset(0, 0)) }
    val cameraPositionState = rememberCameraPositionState()
    // Remembered so GoogleMap gets the same settings object on every recomposition; zoom buttons
    // are hidden.
    val mapUiSettings by remember { mutableStateOf(MapUiSettings(zoomControlsEnabled = false)) }
    val mapProperties by remember { mutableStateOf(MapProperties(mapType = MapType.NORMAL)) }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    val density = LocalDensity.current
    // Null means no card over the list. A details click on a list card sets it, and the close
    // sequence below clears it after a sessions click on the card.
    val selectedSaleroomState = remember { mutableStateOf<SaleroomUI?>(null) }
    val closingModalState = remember { mutableStateOf(false) }
    // Key for the effect in the content that clears the selection. Trace: a sessions click on the
    // card sets closingModalState to true and the card vanishes in that frame; this turns true;
    // the effect sets the selection to null; the overlay's effect on the new null selection puts
    // closingModalState back to false, ready for the next card.
    val closingModalTrigger by remember { derivedStateOf { closingModalState.value } }
    val focusManager = LocalFocusManager.current

    // The selected saleroom's card, drawn over the list.
    val overlay: @Composable () -> Unit = {
        val selectedSaleroom = selectedSaleroomState.value
        LaunchedEffect(selectedSaleroom) {
            // Every new selection, null included, starts as not closing, so a card chosen after a
            // close is shown again.
            closingModalState.value = false
        }
        if (selectedSaleroom != null && !closingModalState.value) {
            // isSaleroomSelected false ends the card with a plain spacer instead of a divider.
            // Details here goes to the view model, while on the list cards details only opens this
            // card.
            SelectedSaleroom(
                ui = selectedSaleroom,
                isSaleroomSelected = false,
                addTopSpacing = true,
                onShowDetailsClick = { saleroom ->
                    viewModel.onShowDetailsClick(saleroom)
                },
                onShowSessionsClick = { saleroom ->
                    closingModalState.value = true
                    viewModel.onShowSessionsClick(saleroom)
                },
            )
        }
    }

    // TitleBarContent returns a composable lambda, which is called here inside topBar.
    WAKScreen(
        topBar = {
            TitleBarContent(viewModel)()
        },
        list = errorsState,
        content = { paddingValues, _, _ ->
            val scope = rememberCoroutineScope()
            LaunchedEffect(closingModalTrigger) {
                // Only the change to true does work; the later change back to false reruns the
                // effect but does nothing.
                if (closingModalTrigger) {
                    selectedSaleroomState.value = null
                }
            }
            LaunchedEffect(mapOperationState) {
                // Centres the camera on the first returned location at zoom 6, and leaves the
                // camera as it is when there is no success value or the list is empty.
                val cameraUpdate = mapOperationState.successValue?.firstOrNull()?.let { CameraPosition.fromLatLngZoom(it.position, 6f) } ?: return@LaunchedEffect
                // Both branches set the same position; the first run also records
                // isCameraInitialized.
                if (isCameraInitialized) {
                    cameraPositionState.position = cameraUpdate
                } else {
                    isCameraInitialized = true
                    cameraPositionState.position = cameraUpdate
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
            ) {
                // Without a success value, three null entries render as skeleton cards whose
                // buttons are disabled.
                val salerooms = operationState.successValue ?: List(3) { null }
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    item {
                        // The field's measured height as y and Paddings.medium as x become the
                        // Popup offset, so the dropdown opens just below the field and in line
                        // with its start padding while the field is at the top of the list.
                        // Non-blank text opens the dropdown and blank text closes it; every change
                        // is forwarded. The search key only drops focus and hides the keyboard.
                        WAKTextField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Paddings.medium)
                                .onGloballyPositioned { coordinates ->
                                    menuAnchorPointOffsetPx = IntOffset(
                                        x = with(density) { Paddings.medium.roundToPx() },
                                        y = coordinates.size.height,
                                    )
                                },
                            value = searchTextFieldValue.value,
                            onValueChange = { value ->
                                searchTextFieldValue.value = value
                                expanded = value.text.isNotBlank()
                                viewModel.onSearchQueryTextChanged(value.text)
                            },
                            keyboardActions = KeyboardActions(onSearch = {
                                focusManager.clearFocus()
                                softwareKeyboardController?.hide()
                            }),
                        )
                    }
                    item {
                        // Square map, as tall as it is wide.
                        GoogleMap(
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f),
                            cameraPositionState = cameraPositionState,
                            properties = mapProperties,
                            uiSettings = mapUiSettings,
                        )
                    }
                    // index != lastIndex puts a divider under every card but the last, and only
                    // index 0 gets top spacing. With the three loading entries, cards 0 and 1 get
                    // dividers and card 0 gets the top spacer. Details opens the overlay card,
                    // while sessions goes straight to the view model.
                    itemsIndexed(salerooms) { index, saleroom ->
                        SelectedSaleroom(
                            ui = saleroom,
                            isSaleroomSelected = index != salerooms.lastIndex,
                            addTopSpacing = index == 0,
                            onShowDetailsClick = { ui ->
                                selectedSaleroomState.value = ui
                            },
                            onShowSessionsClick = { ui ->
                                viewModel.onShowSessionsClick(ui)
                            },
                        )
                    }
                    item {
                        // Gets the content's coroutine scope so its arrow clicks can launch
                        // suspending pager animations.
                        Cities(
                            citiesLoadingState = saleroomsState,
                            scrollAdapterScope = scope,
                            onItemClick = viewModel::onCityClick,
                        )
                    }
                    item {
                        Advantages()
                    }
                    item {
                        Franchise(onFranchiseClick = viewModel::onFranchiseClick)
                    }
                }
                // Both checks are needed: expanded follows the local text, while searchQueryState
                // is the view model's copy of the query.
                if (expanded && searchQueryState.isNotEmpty()) {
                    Popup(
                        offset = menuAnchorPointOffsetPx,
                        onDismissRequest = { expanded = false },
                    ) {
                        // Picking a place closes the dropdown, drops focus and hides the keyboard,
                        // then hands its coordinates and name to the view model.
                        PopupContent(
                            state = citySearchState,
                            onItemClick = { saleroom ->
                                expanded = false
                                focusManager.clearFocus()
                                softwareKeyboardController?.hide()
                                viewModel.onLocalizationClick(saleroom.lat, saleroom.lng, saleroom.name)
                            },
                        )
                    }
                }
                // Drawn last, so the selected saleroom's card lies over the list.
                overlay()
            }
        },
    )
}

/**
 * Three fixed rows, each with an icon, a title and a description from RemoteConfigKeys.
 */
@Composable
fun Advantages() {
    // Built during composition on each run because painterResource is composable and cannot be
    // called outside it.
    val advantagesItems = listOf(
        SaleroomAdvantageUI(
            header = RemoteConfigKeys.saleroomsAdvantageFirstTitle,
            details = RemoteConfigKeys.saleroomsAdvantageFirstDescription,
            icon = painterResource(id = R.drawable.ic_24_coupon),
        ),
        SaleroomAdvantageUI(
            header = RemoteConfigKeys.saleroomsAdvantageSecondTitle,
            details = RemoteConfigKeys.saleroomsAdvantageSecondDescription,
            icon = painterResource(id = R.drawable.ic_24_time),
        ),
        SaleroomAdvantageUI(
            header = RemoteConfigKeys.saleroomsAdvantageThirdTitle,
            details = RemoteConfigKeys.saleroomsAdvantageThirdDescription,
            icon = painterResource(id = R.drawable.ic_24_place),
        ),
    )

    for (advantagesItem in advantagesItems) {
        // The icon is fixed at 48dp and the text column takes the remaining width through weight
        // 1f, so long descriptions wrap beside the icon.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.medium),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = advantagesItem.icon,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
            )
            Column(
                modifier = Modifier.weight(1f),
            ) {
                WAKText(text = advantagesItem.header, style = WAKTypography.headlineSmallStyle)
                WAKText(
                    text = advantagesItem.details,
                    style = WAKTypography.buttonStyle,
                )
            }
        }
        // Follows every row, the last one included, so the next section starts 24dp below.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * A title row with two arrow buttons, a horizontal pager of city grids and a page indicator, all
 * reading one pager state. A click on a city hands its name to onItemClick, and cells without a
 * city show as skeletons and ignore clicks.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Cities(
    citiesLoadingState: OperationState<List<String>>,
    scrollAdapterScope: CoroutineScope,
    onItemClick: (String) -> Unit,
) {
    // Twelve empty slots render loading placeholders until the cities arrive
    val citiesState: List<String?> = citiesLoadingState.successValue ?: List(12) { null }
    // Pages are 12 cities each, the last one filled up with placeholders, so 25 cities give 3 pages and
    // an empty list gives 0. The 12 loading placeholders make exactly one page.
    val listState = rememberPagerState(pageCount = { (citiesState.size + 11) / 12 })
    // Width of every page column: the full screen width minus Paddings.large, whatever width the
    // parent offers.
    val horizontalContentPaddingCities = LocalConfiguration.current.screenWidthDp.dp - Paddings.large

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Paddings.medium),
    ) {
        WAKText(
            text = RemoteConfigKeys.saleroomsCitiesTitle,
            style = WAKTypography.headlineSmallStyle,
        )
        Spacer(modifier = Modifier.weight(1f))

        // The back arrow jumps to page 0 rather than to the previous page. It is enabled and
        // tinted themeColor23 only away from the first page, otherwise it is tinted themeColor14.
        Icon(
            modifier = Modifier
                .clip(shape = CircleShape)
                .size(24.dp)
                .clickable(
                    enabled = listState.currentPage != 0,
                ) {
                    // Launched in the passed scope because animateScrollToPage suspends and the
                    // click handler is not a coroutine.
                    scrollAdapterScope.launch {
                        listState.animateScrollToPage(
                            page = 0,
                            animationSpec = tween(
                                easing = FastOutSlowInEasing,
                            ),
                        )
                    }
                },
            painter = painterResource(id = R.drawable.ic_24_back),
            contentDescription = null,
            tint = if (listState.currentPage != 0) {
                WAKColors.themeColor23()
            } else {
                WAKColors.themeColor14()
            },
        )

        Spacer(modifier = Modifier.width(24.dp))

        // The forward arrow moves one page ahead; its last-page check reuses the page-count
        // formula, so 25 cities give 3 pages and the arrow turns off on page 2.
        Icon(
            modifier = Modifier
                .clip(shape = CircleShape)
                .size(24.dp)
                .clickable(
                    enabled = listState.currentPage != (citiesState.size + 11) / 12 - 1,
                ) {
                    scrollAdapterScope.launch {
                        listState.animateScrollToPage(
                            page = listState.currentPage + 1,
                            animationSpec = tween(
                                easing = FastOutSlowInEasing,
                            ),
                        )
                    }
                },
            painter = painterResource(id = R.drawable.ic_24_next),
            contentDescription = null,
            tint = if (listState.currentPage != (citiesState.size + 11) / 12 - 1) {
                WAKColors.themeColor23()
            } else {
                WAKColors.themeColor14()
            },
        )
    }
    Spacer(modifier = Modifier.height(Paddings.medium))

    // Each page is a grid of up to twelve cells, with Paddings.medium around the pages and between
    // them.
    HorizontalPager(
        state = listState,
        modifier = Modifier
            .layout { measurable, constraints ->
                // Stretch the pager past the parent's horizontal padding
                val placeable = measurable.measure(
                    constraints.copy(maxWidth = constraints.maxWidth + Paddings.large.roundToPx()),
                )
                // Reports the widened width as its own size and places the content at the left
                // edge, so the extra width extends to the right.
                layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            }
            .fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = Paddings.medium),
        pageSpacing = Paddings.medium,
        verticalAlignment = Alignment.Top,
    ) { pageIndex ->
        Column(
            modifier = Modifier.width(horizontalContentPaddingCities),
            verticalArrangement = Arrangement.spacedBy(Paddings.small),
        ) {
            // Four rows of three columns make the 12 cells per page that the page-count formula
            // assumes.
            for (rowIndex in 0..3) {
                Row(horizontalArrangement = Arrangement.spacedBy(Paddings.small)) {
                    for (columnIndex in 0..2) {
                        // Flat index page*12 + row*3 + column: page 1, row 2, column 1 reads 12 +
                        // 6 + 1 = 19. Indexes past the end of the list give null, which draws a
                        // skeleton cell.
                        val city = citiesState.getOrNull((pageIndex * 12) + (rowIndex * 3) + columnIndex)
                        WAKText(
                            modifier = Modifier
                                .weight(1f)
                                .skeletonGray100(padded = city == null)
                                .clickable(enabled = city != null) {
                                    // The repeated null check smart-casts city to String for
                                    // onItemClick; clickable is already off for null cells.
                                    if (city != null) {
                                        onItemClick(city)
                                    }
                                },
                            text = city,
                            style = WAKTypography.buttonStyle,
                        )
                    }
                }
            }
        }
    }

    Spacer(modifier = Modifier.height(Paddings.medium))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
        // Uses the same page count as the pager, so the dots match the pages.
        WAKCarouselIndicator(
            currentPage = listState.currentPage,
            itemCount = (citiesState.size + 11) / 12,
            highlighted = true,
        )
    }
}

/**
 * Dropdown of matching places. Its height is capped at five rows, and it scrolls when
 * there are more.
 */
@Composable
fun PopupContent(
    state: OperationState<ImmutableList<SaleroomLocalizationUI>>,
    onItemClick: (item: SaleroomLocalizationUI) -> Unit,
) {
    // Starts at 48dp and is then replaced by a row's measured height, so the cap follows real
    // rows: rows 40dp tall give a 200dp cap.
    val itemHeight = remember { mutableStateOf(48.dp) }
    val density = LocalDensity.current
    val listState = rememberLazyListState()
    val maxFilteredMenuHeight = itemHeight.value * 5
    // Remembered so the LazyColumn keeps the same content lambda until the state, density or click
    // callback changes. The itemHeight key is the MutableState holder, which stays the same
    // object; height changes reach the cap through maxFilteredMenuHeight, read above.
    val content = remember<LazyListScope.() -> Unit>(
        state,
        density,
        itemHeight,
        onItemClick,
    ) {
        {
            // No success value gives zero rows.
            items(items = state.successValue.orEmpty()) { item ->
                WAKText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onItemClick(item) }
                        .onGloballyPositioned { coordinates ->
                            itemHeight.value = with(density) {
                                // Measured before the padding modifier, so the size includes the
                                // vertical padding and covers the whole row.
                                coordinates.size.height.toDp()
                            }
                        }
                        .padding(horizontal = Paddings.medium, vertical = Paddings.small),
                    text = item.name,
                    style = WAKTypography.buttonStyle,
                )
            }
        }
    }
    // Width is the screen width minus Paddings.large. heightIn only sets a maximum, so with fewer
    // than five rows the box shrinks to fit them.
    Box(
        modifier = Modifier
            .shadow(elevation = 4.dp, shape = RoundedCornerShape(8.dp))
            .heightIn(max = maxFilteredMenuHeight)
            .width(LocalConfiguration.current.screenWidthDp.dp - Paddings.large)
            .background(color = WAKColors.themeColor25(), shape = RoundedCornerShape(8.dp)),
    ) {
        LazyColumn(
            state = listState,
            content = content,
        )

    }
}

/**
 * A saleroom card showing the address, an open or closed label with a coloured dot and opening
 * hours, then details and sessions buttons. A null ui gives the skeleton form: grey rows, no
 * hours, the closed label and disabled buttons. The bottom is a divider block when
 * isSaleroomSelected is true, otherwise a medium spacer.
 */
@Composable
fun SelectedSaleroom(
    modifier: Modifier = Modifier,
    ui: SaleroomUI?,
    isSaleroomSelected: Boolean,
    addTopSpacing: Boolean,
    onShowDetailsClick: (SaleroomUI?) -> Unit,
    onShowSessionsClick: (SaleroomUI?) -> Unit,
) {
    Column(
        modifier = modifier.padding(start = Paddings.medium, end = Paddings.medium),
    ) {
        // Only the first list card and the overlay card pass true.
        if (addTopSpacing) Spacer(modifier = Modifier.height(Paddings.medium))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .skeletonGray100(padded = ui == null),
            horizontalArrangement = Arrangement.spacedBy(Paddings.small),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_24_saleroom),
                contentDescription = null,
            )
            WAKText(
                text = ui?.address,
                style = WAKTypography.buttonStyle,
            )
        }

        Spacer(modifier = Modifier.height(Paddings.medium))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .skeletonGray100(padded = ui == null),
            horizontalArrangement = Arrangement.spacedBy(Paddings.small),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_24_clock),
                contentDescription = null,
            )

            Column {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // isOpen == true counts a null ui as closed, so a skeleton card shows the
                    // closed label and a themeColor11 dot.
                    WAKText(
                        text = if (ui?.isOpen == true) {
                            RemoteConfigKeys.saleroomOpen
                        } else {
                            RemoteConfigKeys.saleroomClosed
                        },
                        style = WAKTypography.buttonStyle,
                    )

                    Box(
                        modifier = Modifier
                            .size(10.dp)
                            .background(
                                color = if (ui?.isOpen == true) {
                                    WAKColors.themeColor22()
                                } else {
                                    WAKColors.themeColor11()
                                },
                                shape = CircleShape,
                            ),
                    )
                }

                // One line per entry in the form "label from - to"; a null ui or null list draws
                // nothing.
                ui?.openingHours?.forEach { openingHours ->
                    WAKText(
                        text = "${openingHours.label} ${openingHours.from} - ${openingHours.to}",
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(24.dp))
        // The callbacks take a nullable SaleroomUI, but enabled = ui != null keeps a null from
        // reaching them through either button.
        WAKButton(
            text = RemoteConfigKeys.saleroomDetailsButton,
            modifier = Modifier
                .fillMaxWidth()
                .skeletonGray100(padded = ui == null),
            style = WAKButtonStyle.Secondary,
            enabled = ui != null,
            onClick = {
                onShowDetailsClick(ui)
            },
        )

        Spacer(modifier = Modifier.height(Paddings.small))
        WAKButton(
            text = RemoteConfigKeys.saleroomSessionsButton,
            modifier = Modifier
                .fillMaxWidth()
                .skeletonGray100(padded = ui == null),
            style = WAKButtonStyle.Primary,
            enabled = ui != null,
            leadingIcon = painterResource(id = R.drawable.ic_24_sessions),
            onClick = { onShowSessionsClick(ui) },
        )
        // The divider separates cards in the list, with 24dp above and below it.
        if (isSaleroomSelected) {
            Spacer(modifier = Modifier.height(24.dp))
            WAKDivider(
                modifier = Modifier.padding(horizontal = Paddings.medium),
            )
            Spacer(modifier = Modifier.height(24.dp))
        } else {
            Spacer(modifier = Modifier.height(Paddings.medium))
        }
    }
}
