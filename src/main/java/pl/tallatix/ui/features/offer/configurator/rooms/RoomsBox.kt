/*
 * Lays out the available rooms as a horizontal pager of cards, each with room text, guests,
 * transport legs, tags and a price area. RoomsBox takes AvailableRoomsUI from availableRooms and
 * per-room price states from prices, keyed by room id. It asks loadRoomPrice for the room in view,
 * scrolls the pager to selectedRoomId, and derives pricesReady, which drives the labels' skeletons
 * and whether cards can be chosen. RoomItem turns a page index into a room and its price and hands
 * both to RoomAndFlightPage, which picks CheckButton, PriceLabel or PriceLoader from that price.
 * The chosen room leaves only through onSelectRoom; selectedRoomId comes back from the caller.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.configurator.rooms.model.AvailableRoomsUI
import pl.tallatix.ui.features.offer.configurator.rooms.model.RoomDescriptionUI
import pl.tallatix.ui.features.offer.configurator.rooms.model.TransportDetailsUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.formatThousands
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.utils.PicPlaceholder
import pl.tallatix.ui.widgets.FlowRow
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKDashedDivider
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal
/**
 * selectedRoomId is matched against room ids to highlight a card and to place the pager.
 * dataLoaded gates price requests, and adults and childrenCount are only drawn.
 */
fun RoomsBox(
    availableRooms: OperationState<*>,
    prices: Map<String, OperationState<*>>,
    dataLoaded: Boolean,
    selectedRoomId: String,
    adults: Int,
    childrenCount: Int,
    loadRoomPrice: (String) -> Unit,
    onSelectRoom: (String) -> Unit,
) {
    // Maps a room id to whether its description is expanded. Ids missing from the map count as
    // collapsed, and entries persist while RoomsBox stays composed.
    val roomMap = remember { mutableStateMapOf<String, Boolean>() }
    // hasRooms is false while rooms load or when the list is empty. In pricesReady below, a price
    // still loading has no success value, so its check is null and null == false fails. For
    // example, room a loading and room b unavailable give false; one more room with an available
    // price makes it true.
    val hasRooms = (availableRooms.successValue as AvailableRoomsUI?)?.rooms?.isNotEmpty() == true
    // Enabled once at least one room has a price that can still be booked
    val pricesReady = hasRooms && prices.isNotEmpty() &&
        prices.any { (it.value.successValue as OfferCheckUI?)?.isUnavailable() == false }
    // The count lambda reads the list each time, so the pager follows the list size and has 0
    // pages while rooms load.
    val pagerState = rememberPagerState { (availableRooms.successValue as AvailableRoomsUI?)?.rooms?.size ?: 0 }

    // Request the price of the room on the current page if it is not known yet
    val currentRooms = (availableRooms.successValue as AvailableRoomsUI?)?.rooms
    if (currentRooms != null && currentRooms.isNotEmpty()) {
        // currentPage can lag behind a shorter list until the pager remeasures, so it is clamped
        // to the last index.
        val currentRoom = currentRooms[pagerState.currentPage.coerceAtMost(currentRooms.lastIndex)]
        // This request runs during composition, so it repeats on each recomposition until prices
        // holds an entry for the id, whether loading or loaded. A false dataLoaded holds every
        // request back.
        if (prices[currentRoom.id] == null && dataLoaded) {
            loadRoomPrice(currentRoom.id)
        }
    }

    // Keyed on availableRooms, so a new rooms state jumps straight to the selected room without
    // animation. indexOfFirst returns -1 for an unknown id, and then nothing happens.
    LaunchedEffect(availableRooms) {
        val targetIndex = (availableRooms.successValue as AvailableRoomsUI?)?.rooms
            ?.indexOfFirst { it.id == selectedRoomId }
        if (targetIndex != null && targetIndex >= 0) {
            pagerState.scrollToPage(targetIndex)
        }
    }
    // A new selectedRoomId animates to its room, using the rooms state of that composition. On
    // first composition both effects launch and aim at the same page.
    LaunchedEffect(selectedRoomId) {
        val targetIndex = (availableRooms.successValue as AvailableRoomsUI?)?.rooms
            ?.indexOfFirst { it.id == selectedRoomId }
        targetIndex?.takeIf { it >= 0 }?.let { pagerState.animateScrollToPage(it) }
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        TitleLabel(
            state = availableRooms,
            selected = pricesReady
        )
        TipTextLabel(
            state = availableRooms,
            selected = pricesReady
        )

        // Leave room to peek at the neighbouring page on the side that has one
        val lastPage = pagerState.pageCount - 1
        // With 3 pages, pages 0 and 1 get Paddings.medium at the start and 48 dp at the end, and
        // page 2 gets 48 dp at the start and Paddings.medium at the end. A single page gets
        // Paddings.medium on both sides, and with no rooms roomCount 0 keeps both at
        // Paddings.medium.
        val startPadding =
            if (pagerState.currentPage == lastPage && pagerState.pageCount > 1) 48.dp else Paddings.medium
        val roomCount = (availableRooms.successValue as AvailableRoomsUI?)?.rooms?.size ?: 0
        val endPadding =
            if (roomCount > 1 && pagerState.currentPage != lastPage) 48.dp else Paddings.medium

        // The layout modifier measures the pager with the incoming constraints and places it at
        // its own size, unchanged. User swiping is on only while there is at least one room.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    layout(placeable.width, placeable.height) {
                        placeable.placeRelative(0, 0)
                    }
                }
                .fillMaxWidth(),
            contentPadding = PaddingValues(start = startPadding, end = endPadding),
            pageSpacing = Paddings.medium,
            verticalAlignment = Alignment.Top,
            userScrollEnabled = hasRooms,
        ) { roomIndex ->
            Column {
                // Each page gets the whole rooms state and its own index; cards accept taps only
                // while pricesReady holds.
                RoomItem(
                    state = availableRooms,
                    roomIndex = roomIndex,
                    adults = adults,
                    childrenCount = childrenCount,
                    selections = roomMap,
                    price = prices,
                    selectedRoomId = selectedRoomId,
                    clickable = pricesReady,
                    onSelectRoom = onSelectRoom
                )
            }
        }
        BottomTextLabel(
            state = availableRooms,
            enabled = pricesReady
        )
    }
}

/**
 * Draws the info note under the pager. It gets a fixed colour background when rooms are loaded and
 * selection is enabled; otherwise it gets themeColor8 with the skeleton flag set. While rooms
 * load, the text is an empty AnnotatedString.
 */
@Composable
internal fun BottomTextLabel(state: OperationState<*>, enabled: Boolean) {
    val ui = state.successValue as AvailableRoomsUI?
    val color = if (ui != null && enabled) {
        Color(0xFFF5EBFF)
    } else {
        WAKColors.themeColor8()
    }
    Box(
        modifier = Modifier
            .padding(top = Paddings.medium)
            .background(color, RoundedCornerShape(Paddings.small))
            .fillMaxWidth()
            .skeletonGray100(padded = ui == null || !enabled)
    ) {
        Row(modifier = Modifier.padding(Paddings.medium)) {
            Icon(painterResource(R.drawable.ic_info), null)
            Text(
                text = ui?.bottomLabelText?.toAnnotatedString(WAKTypography.getCaptionStyle())
                    ?: AnnotatedString(""),
                modifier = Modifier.padding(
                    start = Paddings.small
                ),
                style = WAKTypography.getCaptionStyle()
            )
        }
    }
}

/**
 * Not selected, with a price not known to be unavailable (including one still loading), gives a
 * primary choose button; every other case gives a non-clickable box. Selected shows the icon and
 * the selected text on themeColor3 with a themeColor8 border. Unavailable and not selected shows
 * the choose text in themeColor23 on a themeColor8 rounded background, with no tap handler.
 */
@Composable
internal fun CheckButton(state: OperationState<*>, selected: Boolean, onClick: () -> Unit) {
    val ui = state.successValue as OfferCheckUI?
    if (!(ui != null && ui.isUnavailable()) && !selected) {
        WAKButton(
            text = stringResource(R.string.choose_room),
            style = WAKButtonStyle.Primary,
            onClick = { onClick() }
        )
    } else {
        // Reads the same value as ui above.
        val checkUi = state.successValue as OfferCheckUI?
        Box(
            modifier = Modifier
                .then(
                    if (checkUi != null && checkUi.isUnavailable()) {
                        Modifier.background(WAKColors.themeColor8(), RoundedCornerShape(8.dp))
                    } else {
                        Modifier
                    }
                )
                .then(
                    if (selected) {
                        Modifier
                            .background(WAKColors.themeColor3(), RectangleShape)
                            .border(1.dp, WAKColors.themeColor8(), RoundedCornerShape(8.dp))
                    } else {
                        Modifier
                    }
                )
        ) {
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .padding(horizontal = 32.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (selected) {
                    Icon(
                        painter = painterResource(R.drawable.ic_room_selected),
                        contentDescription = null,
                        modifier = Modifier.padding(end = Paddings.small),
                        tint = WAKColors.themeColor8()
                    )
                }
                val text = if (selected) {
                    stringResource(R.string.room_selected)
                } else {
                    stringResource(R.string.choose_room)
                }
                val color = if (selected) {
                    WAKColors.themeColor8()
                } else {
                    WAKColors.themeColor23()
                }
                WAKText(
                    text = text,
                    color = color,
                    textAlign = TextAlign.Center,
                    style = WAKTypography.getSubtitleStyle()
                )
            }
        }
    }
}

/**
 * roomIndex must be below rooms.size; RoomsBox sizes the pager from the same list. An empty or
 * loading list gives a null item, which draws the skeleton card.
 */
@Composable
internal fun RoomItem(
    state: OperationState<*>,
    roomIndex: Int,
    adults: Int,
    childrenCount: Int,
    selections: SnapshotStateMap<String, Boolean>,
    price: Map<String, OperationState<*>>,
    selectedRoomId: String,
    clickable: Boolean,
    onSelectRoom: (String) -> Unit
) {
    val ui = state.successValue as AvailableRoomsUI?
    val item = ui?.rooms?.let { rooms -> if (rooms.isEmpty()) null else rooms[roomIndex] }

    // Here selected means expanded, read from the shared map; whether the card is highlighted
    // comes from selectedRoomId below.
    val selected = item?.let { selections[item.id] } ?: false
    // True only when this room's price has loaded and reports unavailable; a missing or loading
    // price counts as available.
    val unavailable = (price[item?.id]?.successValue as OfferCheckUI?)?.isUnavailable() == true
    Box {
        RoomAndFlightPage(
            room = item,
            departureText = ui?.departureText ?: "",
            returnText = ui?.returnText ?: "",
            transportIcon = ui?.transportIcon,
            selected = item?.let { it.id == selectedRoomId } ?: false,
            expanded = selected,
            adults = adults,
            childrenCount = childrenCount,
            clickable = clickable,
            onShowMoreClick = {
                if (item != null && !unavailable) {
                    // The String passed to onShowMoreClick is ignored and the room's map entry is
                    // toggled. Nothing happens for an unavailable room or while item is null.
                    selections[item.id] = !selected
                }
            },
            onSelectRoom = {
                if (!unavailable) {
                    // Selecting an unavailable room is dropped here, and a null item reports
                    // nothing.
                    item?.let { onSelectRoom(it.id) }
                }
            },
            price = price[item?.id]
        )
        // The unavailable note is drawn over the card's bottom-left corner, on top of the faded
        // card.
        if (unavailable) {
            WAKText(
                text = stringResource(R.string.room_unavailable),
                modifier = Modifier
                    .padding(horizontal = Paddings.medium, vertical = 24.dp)
                    .align(Alignment.BottomStart),
                style = WAKTypography.labelBoldStyle
            )
        }
    }
}

/**
 * Draws one room card. A null room draws the skeleton version with empty texts, and a price that
 * is null or has no success value shows PriceLoader in the price area.
 */
@Composable
fun RoomAndFlightPage(
    room: RoomDescriptionUI?,
    departureText: String,
    returnText: String,
    transportIcon: String?,
    selected: Boolean,
    expanded: Boolean,
    adults: Int,
    childrenCount: Int,
    clickable: Boolean,
    onShowMoreClick: (String) -> Unit,
    onSelectRoom: () -> Unit,
    price: OperationState<*>?
) {
    val unavailable = (price?.successValue as OfferCheckUI?)?.isUnavailable() == true
    // Order matters: alpha(0.5f) comes before the backgrounds and border, so an unavailable card
    // fades entirely. A null room or a non-clickable card gets the themeColor12 rounded
    // background. A loaded room gets its own background and a border of 2 dp when selected, 1 dp
    // otherwise.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .skeletonGray100(padded = room == null || !clickable)
            .then(if (unavailable) Modifier.alpha(0.5f) else Modifier)
            .then(
                if (room == null || !clickable) {
                    Modifier.background(WAKColors.themeColor12(), RoundedCornerShape(Paddings.small))
                } else {
                    Modifier
                }
            )
            .then(
                if (room != null) {
                    Modifier
                        .background(
                            if (selected) WAKColors.themeColor7() else WAKColors.themeColor3(),
                            RectangleShape
                        )
                        .border(
                            if (selected) 2.dp else 1.dp,
                            if (selected) WAKColors.themeColor8() else WAKColors.themeColor8(),
                            RoundedCornerShape(Paddings.small)
                        )
                } else {
                    Modifier
                }
            )
    ) {
        Column(
            modifier = Modifier.padding(Paddings.medium)
        ) {
            WAKText(room?.roomDescription ?: "", style = WAKTypography.getHeadlineSmallStyle())
            Participants(room, adults, childrenCount)
            // expanded decides how much of the description shows, and a tap is reported through
            // onShowMoreClick.
            AdditionDescriptionLabel(room, expanded, onShowMoreClick)
            WAKDivider(modifier = Modifier.padding(vertical = Paddings.medium), thickness = 2f)

            // Without airport codes only the place names are shown
            if (room != null &&
                (room.departureStart.airportCode == null || room.departureEnd.airportCode == null)
            ) {
                Row(modifier = Modifier.padding(bottom = Paddings.extraSmall)) {
                    WAKText(text = departureText, style = WAKTypography.getHeadlineLargeStyle())
                    Spacer(Modifier.weight(1f))
                    WAKText(text = returnText, style = WAKTypography.getHeadlineLargeStyle())
                }
                Row(
                    modifier = Modifier.padding(bottom = Paddings.extraSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    WAKText(
                        text = room.departureStart.locationName,
                        style = WAKTypography.getBodyLargeStyle()
                    )
                    Spacer(Modifier.weight(1f))
                    WAKText(
                        text = room.returnEnd.locationName,
                        style = WAKTypography.getBodyLargeStyle()
                    )
                }
            } else {
                TransportLabel(departureText, room?.departureStart, room?.departureEnd, transportIcon)
                Spacer(Modifier.height(16.dp))
                TransportLabel(returnText, room?.returnStart, room?.returnEnd, transportIcon)
            }

            // Tags show only for a loaded room with at least one tag.
            if (room?.tags?.isNotEmpty() == true) {
                TagsLabel(room.tags)
            }
            WAKDivider(modifier = Modifier.padding(vertical = Paddings.medium), thickness = 2f)

            // Screens narrower than 400 dp stack the price above the button, and wider ones put
            // both in one row; a 360 dp wide screen gets the stacked layout.
            if (LocalConfiguration.current.screenWidthDp < 400) {
                // A price state without a success value, or no state at all, shows PriceLoader.
                if (price?.successValue != null) {
                    Column {
                        // For an unavailable room the price figure is hidden, but CheckButton is
                        // still shown.
                        val offer = price.successValue as OfferCheckUI?
                        if (!(offer != null && offer.isUnavailable())) {
                            PriceLabel(price.successValue!! as OfferCheckUI)
                        }
                        Spacer(Modifier.height(Paddings.medium))
                        Row(modifier = Modifier.fillMaxWidth()) {
                            Spacer(Modifier.weight(1f))
                            CheckButton(price, selected, onSelectRoom)
                        }
                    }
                } else {
                    PriceLoader()
                }
            } else {
                if (price?.successValue != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        val offer = price.successValue as OfferCheckUI?
                        if (!(offer != null && offer.isUnavailable())) {
                            PriceLabel(price.successValue!! as OfferCheckUI)
                        }
                        // The weighted Spacer pushes CheckButton to the end of the row.
                        Spacer(
                            Modifier
                                .weight(1f)
                                .padding(horizontal = Paddings.small)
                        )
                        CheckButton(price, selected, onSelectRoom)
                    }
                } else {
                    PriceLoader()
                }
            }
        }
    }
}

/**
 * While rooms load, the skeleton row is shown; once loaded, the row appears only if tipLabelText
 * is non-null, and without a tip nothing is drawn. The skeleton flag also stays on while selected,
 * which is pricesReady in RoomsBox, is false.
 */
@Composable
private fun TipTextLabel(state: OperationState<*>, selected: Boolean) {
    val ui = state.successValue as AvailableRoomsUI?

    // While loading the skeleton is shown, once loaded only if there is a tip
    if (state.successValue == null || ui?.tipLabelText != null) {
        Row(
            modifier = Modifier
                .padding(vertical = Paddings.medium)
                .skeletonGray100(Modifier.height(40.dp), state.successValue == null || !selected)
                .fillMaxWidth()
        ) {
            Icon(painterResource(R.drawable.ic_progress_activity), contentDescription = null)
            WAKText(
                text = (state.successValue as AvailableRoomsUI?)?.tipLabelText,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Paddings.small),
                style = WAKTypography.getCaptionStyle()
            )
        }
    }
}

/**
 * Header text with a 280 dp skeleton while rooms load or pricesReady is false.
 */
@Composable
private fun TitleLabel(state: OperationState<*>, selected: Boolean) {
    val ui = state.successValue as AvailableRoomsUI?

    WAKText(
        text = ui?.header,
        modifier = Modifier
            .padding(vertical = Paddings.small)
            .skeletonGray100(
                Modifier.width(280.dp),
                padded = state.successValue == null || !selected
            ),
        style = WAKTypography.getHeadlineSmallStyle(),
    )
}

/**
 * Draws one leg in up to four rows. The first shows the title with departureInfo's date. The
 * second joins the airport codes with dashed lines around the transport icon. The third shows the
 * departure time with returnInfo's place name, then returnInfo's time. The last shows both place
 * names, only when both are non-null.
 */
@Composable
private fun TransportLabel(
    title: String,
    departureInfo: TransportDetailsUI?,
    returnInfo: TransportDetailsUI?,
    transportIcon: String?
) {
    Row(modifier = Modifier.padding(bottom = Paddings.extraSmall)) {
        WAKText(text = title, style = WAKTypography.getHeadlineLargeStyle())
        Spacer(Modifier.weight(1f))
        WAKText(
            text = departureInfo?.customDate.orEmpty(),
            style = WAKTypography.getHeadlineLargeStyle()
        )
    }
    Row(
        modifier = Modifier.padding(bottom = Paddings.extraSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        WAKText(text = departureInfo?.airportCode, style = WAKTypography.getBodyLargeStyle())
        // Divider padding is added only next to an element that exists, so a missing code or icon
        // leaves no gap.
        WAKDashedDivider(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = if (departureInfo?.airportCode != null) Paddings.medium else 0.dp,
                    end = if (transportIcon != null) Paddings.small else 0.dp
                )
        )
        // A null transport icon is passed as an empty string.
        WAKImage(transportIcon.orEmpty(), Modifier.size(16.dp)) { }
        WAKDashedDivider(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = if (transportIcon != null) Paddings.small else 0.dp,
                    end = if (returnInfo?.airportCode != null) Paddings.medium else 0.dp
                )
        )
        WAKText(text = returnInfo?.airportCode, style = WAKTypography.getBodyLargeStyle())
    }
    Row(
        modifier = Modifier.padding(bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Example: time "10:00" and place "Rome" give "10:00 · Rome"; a null time drops both the
        // prefix and the separator.
        WAKText(
            text = "${departureInfo?.time?.let { "$it \u00b7 " } ?: ""}${returnInfo?.locationName.orEmpty()}",
            style = WAKTypography.getSubtitleStyle()
        )
        Spacer(Modifier.weight(1f))
        WAKText(text = returnInfo?.time ?: "", style = WAKTypography.getSubtitleStyle())
    }
    val departureName = departureInfo?.locationName
    val returnName = returnInfo?.locationName
    if (departureName != null && returnName != null) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Paddings.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each name gets half the row and is cut to one line with an ellipsis; the second name
            // is right-aligned.
            WAKText(
                text = departureName,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = WAKTypography.getHeadlineLargeStyle()
            )
            WAKText(
                text = returnName,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = WAKTypography.getHeadlineLargeStyle()
            )
        }
    }
}

/**
 * Draws one icon per adult, a separating icon only when both counts are positive, then one icon
 * per child, followed by the plural text. For example, 2 adults and 1 child give two adult icons,
 * the separator and one child icon, then the adults text plus " + " and the children text.
 */
@Composable
internal fun Participants(item: RoomDescriptionUI?, adults: Int, childrenCount: Int) {
    Row(
        modifier = Modifier
            .padding(top = Paddings.small)
            .skeletonGray100(Modifier.size(128.dp, 16.dp), padded = item == null),
        horizontalArrangement = Arrangement.spacedBy(Paddings.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 0 until adults) {
            Icon(
                painter = painterResource(R.drawable.ic_peson_fone),
                contentDescription = null
            )
        }
        if (childrenCount > 0 && adults > 0) Icon(
            painter = painterResource(R.drawable.ic_peson_watch),
            contentDescription = null
        )
        for (i in 0 until childrenCount) {
            Icon(
                painter = painterResource(R.drawable.ic_people),
                contentDescription = null
            )
        }
    }
    // The count picks the plural form and fills its placeholder, so 0 adults still produces an
    // adults text.
    var output = pluralStringResource(R.plurals.size_of_adults, adults, adults)

    if (childrenCount > 0) {
        output += " + ${pluralStringResource(R.plurals.size_of_children, childrenCount, childrenCount)}"
    }
    WAKText(
        text = output,
        modifier = Modifier
            .padding(top = Paddings.extraSmall)
            .skeletonGray100(Modifier.size(128.dp, 24.dp), padded = item == null),
        style = WAKTypography.getSubtitleStyle()
    )
}

/**
 * The toggle callback is passed on unchanged. The content helper returns a lambda that is invoked
 * at once inside the FlowRow.
 */
@Composable
internal fun AdditionDescriptionLabel(
    item: RoomDescriptionUI?,
    selected: Boolean,
    clickAdditionDescription: (String) -> Unit,
) {
    FlowRow(
        modifier = Modifier.padding(top = Paddings.medium),
        horizontalSpacing = Paddings.small,
        verticalSpacing = Paddings.small
    ) {
        // With selected the room's whole additional description shows, otherwise its first two
        // entries; the toggle reports the room id.
        AdditionDescriptionLabelContent(item, selected, clickAdditionDescription)()
    }
}

/**
 * A 24 dp spinner above a centred loading text, shown while a room's price has no success value.
 */
@Composable
internal fun PriceLoader() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            strokeWidth = 2.dp
        )
        WAKText(
            text = stringResource(R.string.loading_new_price),
            Modifier.padding(Paddings.small),
            style = WAKTypography.getHeadlineBoldStyle(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Lays the tags out with TagList inside FlowRow, 8 dp apart horizontally and 12 dp vertically.
 */
@Composable
fun TagsLabel(tags: List<RoomDescriptionUI.Tag>) {
    FlowRow(
        modifier = Modifier.padding(top = Paddings.small),
        horizontalSpacing = 8.dp,
        verticalSpacing = 12.dp
    ) {
        TagList(tags)
    }
}

/**
 * Called here only for a price check that is not unavailable. It shows the badge row, then the
 * price with thousands grouping and the currency text, then the per-room label.
 */
@Composable
internal fun PriceLabel(state: OfferCheckUI) {
    Column(
        verticalArrangement = Arrangement.Center
    ) {

        FlowRow(verticalSpacing = 8.dp, horizontalSpacing = 4.dp) {
            // The early booking badge, shown only when the price check names one.
            PriceLabelContent(state)()
        }
        WAKText(text = "${formatThousands(state.price)} ${stringResource(R.string.currency)}", style = WAKTypography.displayMediumStyle)

        WAKText(style = WAKTypography.getLabelBoldStyle(), text = stringResource(R.string.per_room))
    }

}

/**
 * Only draws PicPlaceholder; nothing in RoomsBox uses it.
 */
val roomsBoxLambda: @Composable () -> Unit = {
        PicPlaceholder()
    }
