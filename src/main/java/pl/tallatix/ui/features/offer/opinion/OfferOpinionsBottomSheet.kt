/*
 * Builds a Compose bottom sheet that shows an offer's overall score, category sections,
 * advantages, opinion filters and a list of opinions, with skeleton placeholders for whatever has
 * not loaded yet. OfferOpinionsBottomSheet unwraps the success value of an OperationState and
 * hands the same nullable OpinionExtendedUI to Sections, Advantages, Filters and OpinionsList. A
 * null value is what switches each of them to placeholders. One ScrollState is shared: the sheet
 * reads it to detect the bottom and request more opinions, and the list writes it to bring a
 * clicked opinion into view. The clicked opinion id and the filter selections are owned by the
 * caller and passed in as mutable Compose state, so changes made here are visible to the caller
 * before the matching callback runs.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.launch
import pl.tallatix.ui.R
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.features.common.BlueToast
import pl.tallatix.ui.utils.rewriteUrl
import pl.tallatix.ui.utils.skeletonGray25
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.utils.skeletonGray25
import pl.tallatix.ui.utils.skeletonGray50
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKChipsType
import pl.tallatix.ui.widgets.WAKChips
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.features.common.accentColor
import pl.tallatix.ui.features.common.WAKImage

/**
 * Lays out the top bar, a divider and the scrollable content, with a toast drawn over the bottom
 * of the content area. Callbacks are passed on without wrapping. onUrlClick serves as the link
 * handler in Sections and as the category-tooltip handler in the opinion rows. onAddOpinion
 * becomes the click of the add-opinion button in Sections. The opinion rows come from
 * ui.basic.opinions, so paging shows new rows only when the caller supplies a longer list in a new
 * state.
 */
@Composable
fun OfferOpinionsBottomSheet(
    offerBasic: OfferBasicUI,
    score: Float,
    label: String,
    opinionExtendedUI: OperationState<out OpinionExtendedUI?>,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    onPhotoClick: (String, OpinionUI) -> Unit,
    onLike: (OpinionUI) -> Unit,
    onDislike: (OpinionUI) -> Unit,
    loadMoreOpinions: () -> Unit,
    clickedOpinionId: MutableState<String?>,
    onAnimationFinish: () -> Unit,
    reloadOpinions: () -> Unit,
    opinionsFilter: SnapshotStateMap<OpinionsBasicUI.OpinionFilters.FilterKey, String?>,
    onAddOpinion: () -> Unit,
    onUrlClick: (url: String) -> Unit,
    showContentpasses: Boolean,
    showAddOpinionButtons: Boolean,
) {
    val scrollState = rememberScrollState()
    // True when the scroll offset equals its maximum. derivedStateOf makes readers recompose only
    // when this boolean flips, not on every scrolled pixel. Content shorter than the viewport has
    // a maxValue of 0, so the flag is true at once.
    val endReached by remember { derivedStateOf { scrollState.value == scrollState.maxValue } }
    val scope = rememberCoroutineScope()
    val toast: MutableState<FormattedTextUI?> = remember { mutableStateOf(null) }

    // The effect enters composition when the bottom is reached and leaves it when the user scrolls
    // away, so loadMoreOpinions runs once per arrival at the bottom rather than on every
    // recomposition. For example, with maxValue 1200, scrolling to 1200 makes one call, and
    // scrolling up to 900 and back to 1200 makes another. If appended rows raise maxValue, the
    // flag drops and the next arrival loads again.
    if (endReached) {
        LaunchedEffect(Unit) {
            loadMoreOpinions()
        }
    }
    Column(modifier = Modifier.padding(bottom = Paddings.large)) {
        TopBar(onClose)
        WAKDivider()
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The handler receives the operation state and the retry action, and the content
            // lambda below builds its UI from the state it is given.
            WAKContentWithErrorHandler(
                opinionExtendedUI,
                onRetry,
                Modifier.fillMaxSize()
            ) { state ->
                val ui = state.successValue as OpinionExtendedUI?
                Column(modifier = Modifier.verticalScroll(scrollState)) {
                    Sections(score, label, ui, onUrlClick, onAddOpinion)
                    Advantages(ui, offerBasic)
                    Filters(
                        ui = ui,
                        loadOpinions = reloadOpinions,
                        opinionsFilter = opinionsFilter
                    )
                    // Receives the shared scrollState and clickedOpinionId so that a row can
                    // scroll itself into view.
                    OpinionsList(
                        ui = ui,
                        onPhotoClick = onPhotoClick,
                        onLike = onLike,
                        onDislike = onDislike,
                        clickedOpinionId = clickedOpinionId,
                        scrollState = scrollState,
                        onAnimationFinish = onAnimationFinish,
                        showContentpasses = showContentpasses,
                        showAddOpinionButtons = showAddOpinionButtons,
                        onUrlClick = onUrlClick
                    )
                }
            }
            // Drawn after the content inside the same Box, so it sits on top of it, pinned to the
            // bottom edge and raised above the navigation bar inset. Closing it clears the
            // sheet-level toast state.
            BlueToast(
                modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding(),
                visible = toast.value != null,
                onCloseClick = { toast.value = null },
                ui = toast.value
            )
        }
    }
}

/**
 * Renders each opinion from ui.basic.opinions. Each row scrolls the shared scrollState to itself when
 * its id matches clickedOpinionId.
 */
@Composable
fun OpinionsList(
    ui: OpinionExtendedUI?,
    onPhotoClick: (String, OpinionUI) -> Unit,
    onLike: (OpinionUI) -> Unit,
    onDislike: (OpinionUI) -> Unit,
    clickedOpinionId: MutableState<String?>,
    scrollState: ScrollState,
    onAnimationFinish: () -> Unit,
    showContentpasses: Boolean,
    showAddOpinionButtons: Boolean,
    onUrlClick: (url: String) -> Unit,
) {
    // This scope launches the scroll animation from the positioning callback. It belongs to this
    // composition, so a running animation is cancelled when the list leaves the screen.
    val scope = rememberCoroutineScope()
    val toast: MutableState<FormattedTextUI?> = remember { mutableStateOf(null) }
    // Real rows appear only when content passes are off and data exists, and every other case
    // falls through to SkeletonOnOpinions. A non-null ui with a null basic or a null opinions list
    // renders no rows, but it still reaches the trailing placeholder block when
    // showAddOpinionButtons is false.
    if (!showContentpasses && ui != null) {
        ui.basic?.opinions?.forEach { item ->
            Column(
                Modifier
                    .padding(start = Paddings.large, end = Paddings.large)
                    .onGloballyPositioned { coordinates ->
                        if (clickedOpinionId.value != null && clickedOpinionId.value == item.id) {
                            // onGloballyPositioned runs whenever the row's position on screen
                            // changes, which includes while the sheet scrolls. As long as
                            // clickedOpinionId holds this row's id, each such pass launches a
                            // scroll. The id is not cleared here, and onAnimationFinish runs only
                            // after the animation completes. Because the parent is the scrolled
                            // Column, positionInParent().y is the scroll value that puts the row's
                            // top at the top of the viewport. For example, y = 1850.6 becomes a
                            // target of 1850 after toInt truncation.
                            scope.launch {
                                scrollState.animateScrollTo(coordinates.positionInParent().y.toInt())
                                onAnimationFinish()
                            }
                        }
                    },
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    WAKImage(
                        item.clientIcon,
                        Modifier.clip(CircleShape).size(32.dp),
                        placeholder = { Image(painterResource(R.drawable.user_60), contentDescription = null) }
                    )
                    // weight(1f) gives the name column all the width left after the 32dp avatar
                    // and the 32dp rating tile, so a long name cannot push the rating off the row.
                    Column(Modifier.weight(1f).padding(horizontal = Paddings.medium)) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(5.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            WAKText(
                                item.userName,
                                style = WAKTypography.headlineLargeStyle()
                            )
                            // The category pill appears only for a non-empty label. It becomes
                            // tappable only when a tooltip value exists, and that value is passed
                            // to onUrlClick as a URL. Without a tooltip the bare Modifier is used,
                            // so no click target or ripple is added. Clipping before clickable
                            // keeps the ripple inside the 4dp corners.
                            if (!item.userCategoryLabel.isNullOrEmpty()) {
                                Row(
                                    Modifier.clip(RoundedCornerShape(4.dp)).then(
                                        if (!item.userCategoryTooltip.isNullOrEmpty()) {
                                            Modifier.clickable { item.userCategoryTooltip?.let { onUrlClick(it) } }
                                        } else {
                                            Modifier
                                        }
                                    ),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // isClient controls both the check icon and the label colour:
                                    // blue with the icon, themeColor11 without it.
                                    if (item.isClient) {
                                        Icon(
                                            painterResource(R.drawable.ic_checkbox),
                                            null,
                                            Modifier.size(20.dp),
                                            WAKColors.accentColor()
                                        )
                                        Spacer(Modifier.width(4.dp))
                                    }
                                    WAKText(
                                        item.userCategoryLabel,
                                        color = if (item.isClient) WAKColors.blue() else WAKColors.themeColor11(),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = WAKTypography.subtitleStyle()
                                    )
                                }
                            }
                        }
                        // Travel reason and departure date are joined by a bullet on a single line
                        // under the name.
                        WAKText(
                            item.travelReason + " \u2022 " + item.departureDate,
                            color = WAKColors.themeColor2(),
                            style = WAKTypography.subtitleStyle()
                        )
                    }
                    // A fixed 32dp tile with the opinion's rating centred on a themeColor11
                    // background.
                    Box(Modifier.size(32.dp).background(WAKColors.themeColor11(), RoundedCornerShape(4.dp))) {
                        WAKText(
                            item.rating.toString(),
                            Modifier.align(Alignment.Center),
                            color = WAKColors.themeColor3(),
                            style = WAKTypography.headlineLargeStyle()
                        )
                    }
                }
                // Competition opinions show the shared competitionLabel from ui.basic with 12dp of
                // top padding. Other opinions get a 12dp spacer instead, so the gap before the
                // date row is the same either way.
                if (item.isCompetition) {
                    WAKText(
                        ui.basic?.competitionLabel,
                        Modifier.padding(top = 12.dp),
                        color = WAKColors.accentColor(),
                        style = WAKTypography.captionStyle()
                    )
                } else {
                    Spacer(Modifier.height(12.dp))
                }
                Row(
                    Modifier.fillMaxWidth().padding(top = Paddings.small),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    WAKText(
                        item.addedDate,
                        Modifier,
                        color = WAKColors.themeColor2(),
                        style = WAKTypography.subtitleStyle()
                    )
                    // Takes up the free width between the date and the badge, so the badge stays
                    // at the end of the row.
                    Spacer(Modifier.weight(1f))
                    // A highlighted opinion gets a badge made of an icon and its highlightedLabel
                    // on a themeColor7 background.
                    if (item.isHighlighted) {
                        Row(Modifier.background(WAKColors.themeColor7())) {
                            Icon(
                                painterResource(2131231018),
                                null,
                                Modifier.padding(horizontal = Paddings.medium, vertical = 2.dp),
                                WAKColors.themeColor11()
                            )
                            WAKText(
                                item.highlightedLabel,
                                Modifier.padding(end = 5.dp),
                                color = WAKColors.themeColor11(),
                                style = WAKTypography.captionStyle()
                            )
                        }
                    }
                }
                // The thumbnail strip appears only when there are photos. Each tap passes that
                // photo's URL together with the whole opinion to onPhotoClick.
                if (item.photos.isNotEmpty()) {
                    Row(Modifier.padding(top = 12.dp, bottom = Paddings.medium)) {
                        // At most three thumbnails are shown. With two or three photos, every
                        // photo appears and no counter is drawn, because the counter needs more
                        // than three.
                        val photos = item.photos.take(3)
                        photos.forEachIndexed { index, photo ->
                            Box(
                                Modifier.size(64.dp).padding(end = Paddings.medium).clip(
                                    RoundedCornerShape(4.dp)
                                ).clickable {
                                    onPhotoClick(photo.url, item)
                                }
                            ) {
                                WAKImage(
                                    photo.url.rewriteUrl(80.dp.value.toInt()),
                                    Modifier.fillMaxSize().clipToBounds(),
                                    contentScale = ContentScale.Crop,
                                    placeholder = {
                                        Image(painterResource(R.drawable.offer_placeholder_4x3), contentDescription = null)
                                    }
                                )
                                // The last thumbnail shows how many photos are not displayed. Its
                                // overlay is opaque, so the third photo counts as not displayed.
                                if (index == photos.size - 1 && item.photos.size > 3) {
                                    // With 5 photos the third tile is covered and reads +3,
                                    // counting the covered photo plus the two that are never
                                    // drawn. With 4 photos it reads +2.
                                    Box(Modifier.background(WAKColors.themeColor18()).fillMaxSize().clipToBounds()) {
                                        WAKText(
                                            "+${item.photos.size - 2}",
                                            Modifier.align(Alignment.Center),
                                            color = WAKColors.themeColor3(),
                                            textAlign = TextAlign.Center,
                                            style = WAKTypography.headlineLargeStyle()
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Each description entry is styled by the ordinal of its type, so the branches
                // depend on the enum's declaration order. Ordinal 0 is a plain bold line, 1 and 2
                // are rows with a circled icon, and any higher ordinal renders nothing. Reordering
                // the enum changes which style each entry gets.
                item.opinionDescription.forEach { description ->
                    when (description.type.ordinal) {
                        0 -> WAKText(
                            description.text,
                            Modifier.padding(top = Paddings.small),
                            style = WAKTypography.captionBoldStyle()
                        )
                        // Icon rows are skipped for empty text, whereas an ordinal 0 entry renders
                        // even when its text is empty.
                        1 -> if (description.text.isNotEmpty()) {
                            Row(Modifier.padding(top = 12.dp)) {
                                // A themeColor20 circle with a themeColor27 icon. The ordinal 2
                                // branch below differs only in its colours, themeColor13 and
                                // themeColor2, and its icon id.
                                Box(
                                    Modifier.size(24.dp)
                                        .background(WAKColors.themeColor20(), CircleShape)
                                ) {
                                    Icon(
                                        painterResource(2131231021),
                                        null,
                                        Modifier.align(Alignment.Center),
                                        WAKColors.themeColor27()
                                    )
                                }
                                WAKText(
                                    description.text,
                                    Modifier.padding(start = Paddings.medium),
                                    style = WAKTypography.captionBoldStyle()
                                )
                            }
                        }
                        2 -> if (description.text.isNotEmpty()) {
                            Row(Modifier.padding(top = 12.dp)) {
                                Box(
                                    Modifier.size(24.dp)
                                        .background(WAKColors.themeColor13(), CircleShape)
                                ) {
                                    Icon(
                                        painterResource(2131231020),
                                        null,
                                        Modifier.align(Alignment.Center),
                                        WAKColors.themeColor2()
                                    )
                                }
                                WAKText(
                                    description.text,
                                    Modifier.padding(start = Paddings.medium),
                                    style = WAKTypography.captionBoldStyle()
                                )
                            }
                        }
                    }
                }
                // A moderated opinion shows the shared moderatedLabel and moderatedIcon from
                // ui.basic. Tapping the row toggles an explanatory toast built from a string
                // resource.
                if (item.isModerated) {
                    val message = stringResource(2131952067)
                    stringResource(2131952067)
                    // Keying remember by item.id gives each moderated opinion its own toast state,
                    // and a row with a new id starts closed. This local value hides the list-level
                    // toast inside this block.
                    val toast: MutableState<FormattedTextUI?> = remember(item.id) { mutableStateOf(null) }
                    Row(
                        Modifier.padding(top = Paddings.small).clickable {
                            // toast belongs to this opinion. Toggling it here
                            // opens or closes the toast under this item only.
                            toast.value = if (toast.value != null) null else FormattedTextUI(listOf(FormattedTextUI.FormattedTextSegmentUI(message, null)))
                        },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        WAKText(
                            ui.basic?.moderatedLabel,
                            color = WAKColors.themeColor2(),
                            style = WAKTypography.captionStyle
                        )
                        Spacer(Modifier.width(Paddings.medium))
                        WAKImage(
                            ui.basic?.moderatedIcon.orEmpty(),
                            Modifier.size(20.dp),
                            colorFilter = ColorFilter.tint(WAKColors.themeColor11())
                        )
                    }
                    // The toast is drawn inline under the row, not as an overlay. Opening it
                    // pushes later opinions down within the scrolled content, which changes the
                    // maxValue used for end detection.
                    AnimatedVisibility(toast.value != null) {
                        BlueToast(
                            modifier = Modifier,
                            visible = toast.value != null,
                            onCloseClick = { toast.value = null },
                            ui = toast.value
                        )
                    }
                }
                // A 20dp gap closes each opinion block.
                Spacer(Modifier.height(20.dp))
            }
        }
        // Skeleton rows shown while more opinions are being loaded
        if (!showAddOpinionButtons) {
            // Three placeholder bars follow the rows whenever showAddOpinionButtons is false.
            // Unlike SkeletonOnOpinions, they have no horizontal padding and use only the gray100
            // shade.
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(Paddings.large)
            ) {
                Box(Modifier.skeletonGray100(Modifier.fillMaxWidth().height(32.dp), true))
                Box(Modifier.skeletonGray100(Modifier.fillMaxWidth().height(96.dp), true))
                Box(Modifier.skeletonGray100(Modifier.fillMaxWidth().height(14.dp), true))
            }
        }
    } else {
        // Reached when content passes are shown or when ui is null.
        SkeletonOnOpinions()
    }
}

/**
 * Nine placeholder bars in total, spaced by Paddings.large. First come two groups of 32dp, 96dp
 * and 14dp bars in gray100, then one more group of the same heights in the lighter gray50.
 */
@Composable
fun SkeletonOnOpinions() {
    Column(
        modifier = Modifier.padding(
            start = Paddings.large,
            end = Paddings.large
        ),
        verticalArrangement = Arrangement.spacedBy(Paddings.large)
    ) {
        repeat(2) {
            Box(
                Modifier.skeletonGray100(
                    Modifier.fillMaxWidth().height(32.dp),
                    true
                )
            )
            Box(
                Modifier.skeletonGray100(
                    Modifier.fillMaxWidth().height(96.dp),
                    true
                )
            )
            Box(
                Modifier.skeletonGray100(
                    Modifier.fillMaxWidth().height(14.dp),
                    true
                )
            )
        }
        Box(Modifier.skeletonGray50(Modifier.fillMaxWidth().height(32.dp), true))
        Box(Modifier.skeletonGray50(Modifier.fillMaxWidth().height(96.dp), true))
        Box(Modifier.skeletonGray50(Modifier.fillMaxWidth().height(14.dp), true))
    }
}

/**
 * The icon button and the title share one Box, so the title is centred on the full width rather
 * than on the space beside the button.
 */
@Composable
fun TopBar(onBackClick: () -> Unit) {
    Box(Modifier.fillMaxWidth().padding(vertical = Paddings.large)) {
        WAKIconButton(
            painterResource(R.drawable.arrow_left),
            Modifier.align(Alignment.CenterStart)
                .padding(start = Paddings.large),
            style = WAKIconButtonStyle.WithoutBackground,
            size = WAKIconButtonSize.Small,
            onClick = onBackClick
        )
        WAKText(
            stringResource(R.string.reviews),
            Modifier.align(Alignment.Center),
            WAKColors.themeColor31(),
            style = WAKTypography.headlineSmallStyle()
        )
    }
}

/**
 * skeletonGray100 receives a full-width 280dp modifier and ui == null as its flag, so the card's
 * placeholder state follows the opinion data. The listed advantages come from the offer rather
 * than from ui, so they do not wait for opinions to load; only the heading does. A null items list
 * leaves just the heading and the spacer.
 */
@Composable
fun Advantages(ui: OpinionExtendedUI?, offer: OfferBasicUI) {
    Box(
        modifier = Modifier
            .padding(horizontal = Paddings.large, vertical = Paddings.medium)
            .skeletonGray100(Modifier.fillMaxWidth().height(280.dp), ui == null)
            .border(
                1.5.dp,
                WAKColors.themeColor14(),
                RoundedCornerShape(8.dp)
            )
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.padding(Paddings.large)
        ) {
            WAKText(ui?.advantagesLabel, style = WAKTypography.headlineSmallStyle())
            Spacer(Modifier.height(16.dp))
            offer.advantages.items?.forEach {
                Row(modifier = Modifier.padding(vertical = Paddings.medium)) {
                    Icon(
                        painterResource(R.drawable.ic_checkbox),
                        null,
                        modifier = Modifier.padding(top = Paddings.small),
                        WAKColors.themeColor11()
                    )
                    Spacer(Modifier.width(13.dp))
                    WAKText(it, style = WAKTypography.captionBoldStyle())
                }
            }
        }
    }
}

/**
 * Shows a title, a horizontally scrolling row with one chip per filter in ui.basic.filters, a
 * subtitle, and the average for the current filters. A chip with options opens a dropdown, and the
 * chosen value is written into opinionsFilter under that filter's key before loadOpinions is
 * called. A chip without options calls loadOpinions directly and writes nothing. Because
 * opinionsFilter is a SnapshotStateMap read during composition, a write recomposes the chip with
 * its new label.
 */
@Composable
fun Filters(
    ui: OpinionExtendedUI?,
    loadOpinions: () -> Unit,
    opinionsFilter: SnapshotStateMap<OpinionsBasicUI.OpinionFilters.FilterKey, String?>,
) {
    val analytics = LocalAnalytics.current
    Column {
        WAKText(
            ui?.filtersTitle,
            Modifier.padding(start = Paddings.large, end = Paddings.large)
                .skeletonGray100(Modifier.size(100.dp, 14.dp), ui == null),
            style = WAKTypography.headlineLargeStyle()
        )
        Row(
            Modifier.padding(horizontal = Paddings.large, vertical = 12.dp).horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(Paddings.medium)
        ) {
            ui?.basic?.filters?.forEach { filter ->
                var dropDownExpanded = rememberSaveable { mutableStateOf(false) }
                // The selected option is the label whose value equals the map entry for this key.
                // The null check stops an option with a null value from matching a filter that has
                // no entry. For example, labels ("Couples", "c") and ("Families", "f") with the
                // map holding "f" show "Families"; with no entry the chip shows defaultLabel.
                val selectedOption = filter.labels.find {
                    opinionsFilter[filter.key] != null && it.value == opinionsFilter[filter.key]
                }
                val text = selectedOption?.label ?: filter.defaultLabel
                // The DropdownMenu is placed relative to this wrap-content Box, so it opens
                // against the chip rather than the whole row.
                Box(Modifier.wrapContentSize(Alignment.TopStart)) {
                    WAKChips(
                        label = text,
                        modifier = Modifier.height(40.dp),
                        type = if (filter.labels.isNotEmpty()) WAKChipsType.DropDown else WAKChipsType.Radio,
                        onClick = {
                            if (filter.labels.isNotEmpty()) {
                                // Toggling rather than setting lets a second tap on the chip close
                                // its open menu.
                                dropDownExpanded.value = !dropDownExpanded.value
                            } else {
                                // An option-less chip reloads straight away and leaves the map
                                // unchanged.
                                loadOpinions()
                            }
                        },
                        enabled = dropDownExpanded.value
                    )
                    if (filter.labels.isNotEmpty()) {
                        DropdownMenu(
                            expanded = dropDownExpanded.value,
                            onDismissRequest = { dropDownExpanded.value = false },
                        ) {
                            // The map write comes first, then the menu closes, then loadOpinions
                            // runs, so the reload already sees the new selection.
                            filter.labels.forEach { opinionFilter ->
                                DropdownMenuItem(onClick = {
                                    opinionsFilter[filter.key] = opinionFilter.value
                                    dropDownExpanded.value = false
                                    loadOpinions()
                                }) {
                                    WAKText(opinionFilter.label, style = WAKTypography.captionStyle)
                                }
                            }
                        }
                    }
                }
            }
        }
        WAKText(
            ui?.filtersSubtitle,
            Modifier.padding(start = Paddings.large)
                .skeletonGray100(Modifier.size(160.dp, 12.dp), ui == null),
            color = WAKColors.themeColor2(),
            style = WAKTypography.subtitleStyle()
        )
        Row(
            Modifier.fillMaxWidth().padding(horizontal = Paddings.large),
            horizontalArrangement = Arrangement.spacedBy(Paddings.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label takes the remaining width. Its placeholder flag is ui?.basic == null,
            // unlike the title's ui == null, so a ui without basic still shows placeholders here.
            WAKText(
                ui?.basic?.avgFiltersLabel,
                Modifier.weight(1f, true).skeletonGray100(visible = ui?.basic == null),
                style = WAKTypography.subtitleStyle()
            )
            Box(
                Modifier.size(32.dp)
                    .background(WAKColors.themeColor11(), RoundedCornerShape(4.dp))
                    .skeletonGray100(visible = ui?.basic == null)
            ) {
                // Shows the average for the current filters and falls back to the overall rating
                // when that average is absent.
                WAKText(
                    (ui?.basic?.avgFiltersValue ?: ui?.basic?.rating).toString(),
                    Modifier.align(Alignment.Center),
                    color = WAKColors.themeColor3(),
                    style = WAKTypography.headlineLargeStyle()
                )
            }
        }
        Spacer(Modifier.height(Paddings.large))
    }
}


/**
 * Shows the score header, an expandable panel for the blocked entry, one bar per category, an
 * expandable verification panel, a summary line and the add-opinion button. Each panel's
 * visibility is local state, toggled by its row and closed by its tooltip's close action. Link
 * clicks inside either tooltip go to onOpinionRate with the clicked item's url.
 */
@Composable
fun Sections(
    score: Float,
    title: String,
    ui: OpinionExtendedUI?,
    onOpinionRate: (url: String) -> Unit,
    onSectionRateChange: () -> Unit,
) {
    // Plain remember, not rememberSaveable, so both panels start closed again if the composable is
    // recreated. showSectionChart opens the tooltip that carries the blocked description.
    val showSectionChart = remember { mutableStateOf(false) }
    val showVerificationInfo = remember { mutableStateOf(false) }
    Row(
        Modifier.padding(start = Paddings.large, end = Paddings.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // score.toString() prints a Float as Kotlin formats it, so 8.5 shows as "8.5" and 9f as
        // "9.0".
        Box(Modifier.size(40.dp).background(WAKColors.themeColor11(), RoundedCornerShape(4.dp))) {
            WAKText(
                score.toString(),
                Modifier.align(Alignment.Center),
                color = WAKColors.themeColor30(),
                style = WAKTypography.sectionTitleBoldStyle
            )
        }
        Column(
            Modifier.padding(start = Paddings.large),
            verticalArrangement = Arrangement.spacedBy(Paddings.small)
        ) {
            WAKText(
                title,
                style = WAKTypography.headlineBoldStyle()
            )
            // The clickable ignores taps while ui is null, so the panel cannot open over
            // placeholders. Clipping before clickable keeps the ripple inside the rounded corners.
            Row(
                modifier = Modifier.clip(RoundedCornerShape(4.dp)).fillMaxWidth()
                    .skeletonGray100(visible = ui == null)
                    .clickable { if (ui != null) showSectionChart.value = !showSectionChart.value },
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val blocked = ui?.basic?.blocked
                // labelValue and count are joined by a single space, so a labelValue of "Blocked"
                // with a count of 12 reads "Blocked 12".
                WAKText("${blocked?.labelValue} ${blocked?.count}", style = WAKTypography.captionStyle)
                WAKImage(
                    blocked?.icon.orEmpty(),
                    Modifier.size(20.dp),
                    placeholder = { Image(painterResource(R.drawable.user_60), contentDescription = null) }
                )
            }
        }
        // The progress spinner sits at the end of the header only while ui is null.
        if (ui == null) {
            CircularProgressIndicator(
                Modifier.padding(horizontal = 6.dp).size(24.dp),
                color = WAKColors.themeColor8()
            )
        }
    }
    val analytics = LocalAnalytics.current
    Column(Modifier.padding(start = Paddings.large, end = Paddings.large)) {
        // An empty FormattedTextUI stands in for a missing description, so the tooltip always
        // receives text even before data arrives.
        OpinionTooltip(
            Modifier.padding(top = Paddings.medium),
            showSectionChart.value,
            ui?.basic?.blocked?.description ?: FormattedTextUI(emptyList()),
            { onOpinionRate(it.url) },
            { showSectionChart.value = false }
        )
        // Without data, eight null sections are drawn so that placeholder rows fill the space real
        // rows would take. With data, the real list is used at whatever length it has. Shades are
        // chosen by index: 0 to 2 use gray100, 3 and 4 use gray50, and 5 onwards use gray25.
        val sections = ui?.basic?.sections ?: List<OpinionsBasicUI.Section?>(8) { null }
        sections.forEachIndexed { index, section ->
            // Skeleton placeholders fade out towards the end of the list
            Box(
                Modifier.fillMaxWidth()
                    .then(if (index <= 2) Modifier.skeletonGray100(Modifier.height(36.dp), ui == null) else Modifier)
                    .then(if (index in 3..4) Modifier.skeletonGray50(Modifier.height(36.dp), ui == null) else Modifier)
                    .then(if (index > 4) skeletonGray25(Modifier.height(36.dp), ui == null, RoundedCornerShape(4.dp)) else Modifier)
            ) {
                WAKText(
                    section?.label,
                    Modifier.align(Alignment.CenterStart).padding(top = Paddings.large),
                    style = WAKTypography.captionBoldStyle()
                )
                WAKText(
                    section?.value.toString(),
                    Modifier.align(Alignment.CenterEnd).padding(top = Paddings.large),
                    color = WAKColors.themeColor11(),
                    style = WAKTypography.headlineLargeStyle()
                )
            }
            // Bars are drawn only for real sections. Progress is value / 10, so a section value of
            // 7.5 fills three quarters of the bar.
            if (section != null) {
                LinearProgressIndicator(
                    progress = section.value / 10,
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(2.dp)),
                    backgroundColor = WAKColors.themeColor14()
                )
            }
        }
        // Works like the blocked row: it toggles the verification tooltip and ignores taps while
        // ui is null.
        Row(
            modifier = Modifier.clip(RoundedCornerShape(4.dp)).padding(top = 12.dp).fillMaxWidth()
                .skeletonGray100(visible = ui == null)
                .clickable { if (ui != null) showVerificationInfo.value = !showVerificationInfo.value },
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val verification = ui?.basic?.verification
            WAKText(verification?.labelValue, style = WAKTypography.captionStyle)
            WAKImage(
                verification?.icon.orEmpty(),
                Modifier.size(20.dp),
                placeholder = { Image(painterResource(R.drawable.offer_placeholder_4x3), contentDescription = null) }
            )
        }
        // Uses the same empty-text fallback and link handling as the first tooltip, but with the
        // verification description.
        OpinionTooltip(
            Modifier.padding(top = Paddings.large, bottom = Paddings.small),
            showVerificationInfo.value,
            ui?.basic?.verification?.description ?: FormattedTextUI(emptyList()),
            { onOpinionRate(it.url) },
            { showVerificationInfo.value = false }
        )
        WAKText(
            ui?.sectionsSummaryLabel,
            Modifier.padding(top = 12.dp, bottom = Paddings.large)
                .skeletonGray100(Modifier.fillMaxWidth(), ui == null),
            color = WAKColors.themeColor2(),
            style = WAKTypography.subtitleStyle()
        )
        // The label falls back to an empty string. The click calls onSectionRateChange, which the
        // sheet wires to onAddOpinion.
        WAKButton(
            ui?.basic?.addOpinionLabel ?: "",
            Modifier.fillMaxWidth().skeletonGray100(visible = ui == null),
            onClick = { onSectionRateChange() }
        )
    }
}

// The kit's skeleton with its flag under the name this sheet gives it.
private fun Modifier.skeletonGray100(visible: Boolean) = skeletonGray100(padded = visible)
