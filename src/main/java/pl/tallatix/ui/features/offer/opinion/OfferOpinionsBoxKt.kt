/*
 * Renders the opinions section of an offer page in Jetpack Compose from an OperationState whose
 * success value may not be there yet. OfferOpinionsBox picks between an empty-state layout, used
 * only when loaded data has no opinions, and a full layout. The full layout stacks a rating header
 * with a blocked-opinions tooltip, the rating Sections with their own verification tooltip, a
 * pager of OpinionBox cards and a show-all link. Until a success value exists, the header,
 * sections, cards and show-all link render null data under the skeleton modifier. Expansion and
 * tooltip flags are remembered locally, and the add and expand clicks are reported to
 * LocalAnalytics before their callbacks run.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.garlaro.android.arch.ui.OperationState

import pl.tallatix.ui.R
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTextButtonSize
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.features.common.accent
import pl.tallatix.ui.features.common.bodyStyle
import pl.tallatix.ui.features.common.getSuccessValue
import pl.tallatix.ui.features.common.headlineStyle
import pl.tallatix.ui.features.common.smallStyle
import pl.tallatix.ui.features.common.textSecondary
import pl.tallatix.ui.features.common.titleStyle
import pl.tallatix.ui.features.common.WAKImage
import pl.tallatix.ui.features.common.WAKTextButton
import pl.tallatix.ui.features.common.skeleton

/**
 * Shows the title row with an add button, a decorative illustration and two fixed texts from
 * string resources; none of the body content depends on the opinions state. An empty title falls
 * back to the opinions_default_title resource, which is why OfferOpinionsBox can pass
 * title.orEmpty() here.
 */
@Composable
internal fun EmptyOpinionsBox(
    title: String,
    buttonText: String,
    onAddClick: () -> Unit,
) {
    Column(modifier = Modifier.padding(Paddings.medium)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            WAKText(
                text = title.ifEmpty { stringResource(R.string.opinions_default_title) },
                style = WAKTypography.headlineStyle(),
            )
            // The weighted Spacer takes all width left over in the row, so the button always sits
            // at the row's end however short the title is.
            Spacer(
                Modifier
                    .weight(1f)
                    .padding(horizontal = Paddings.small)
            )
            WAKButton(
                text = buttonText,
                style = WAKButtonStyle.Reservation,
                size = WAKButtonSize.Small,
                onClick = onAddClick
            )
        }
        // A null contentDescription marks the illustration as decorative for accessibility, and
        // align centres it within the Column.
        Image(
            painter = painterResource(R.drawable.img_opinions_empty),
            contentDescription = null,
            modifier = Modifier
                .padding(24.dp)
                .align(Alignment.CenterHorizontally)
        )
        WAKText(
            text = stringResource(R.string.opinions_empty_title),
            style = WAKTypography.titleStyle(),
        )
        Spacer(Modifier.height(Paddings.medium))
        WAKText(
            text = stringResource(R.string.opinions_empty_description),
            style = WAKTypography.bodyStyle(),
        )
    }
}

/**
 * Entry point for the section; title and rating are passed separately from the state and are drawn
 * as given, while every other label, list and icon is read from the success value. The add,
 * show-more and expand clicks go out through the callbacks, and only add and expand are also
 * reported to analytics.
 */
@Composable
fun OfferOpinionsBox(
    opinionsExtended: OperationState<out OpinionExtendedUI?>,
    title: String?,
    rating: Float?,
    onShowSpecificClick: (OpinionUI) -> Unit,
    onShowAllClick: () -> Unit,
    onOpinionModeratedClick: (UrlUI) -> Unit,
    onUrlClick: (UrlUI) -> Unit,
    addOpinion: () -> Unit,
) {
    // Expansion is held here rather than inside Sections so the toggle passed down can log the
    // analytics event and flip the flag in one place.
    var isSectionsExpanded by remember { mutableStateOf(false) }
    var isBlockedTooltipVisible by remember { mutableStateOf(false) }

    val analytics = LocalAnalytics.current

    Box(
        modifier = Modifier
            .background(color = WAKColors.themeColor20(), shape = RoundedCornerShape(12.dp))
    ) {
        // The empty layout needs both a loaded basic block and a null or empty opinion list. While
        // loading, basic is null, so the else branch draws the skeleton layout instead; a loaded
        // basic with emptyList() opinions gives EmptyOpinionsBox.
        val basic = opinionsExtended.getSuccessValue()?.basic
        if (basic != null && basic.opinions.isNullOrEmpty()) {
            EmptyOpinionsBox(
                title.orEmpty(),
                opinionsExtended.successValue?.basic?.addOpinionLabel.orEmpty(),
                onAddClick = {
                    analytics.trackEvent(event_opinions, action_add)
                    addOpinion()
                }
            )
        } else {
            Column(modifier = Modifier.padding(Paddings.medium)) {
                // The whole header row, meaning rating box, title, blocked label and add button,
                // is covered by one skeleton until a success value is present.
                Row(
                    modifier = Modifier
                        .padding(top = Paddings.small, bottom = Paddings.medium)
                        .skeleton(visible = opinionsExtended.getSuccessValue() == null),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .background(
                                color = WAKColors.themeColor9(),
                                shape = RoundedCornerShape(4.dp)
                            )
                    ) {
                        // The Float is printed with Kotlin's default formatting, so 4.5f shows as
                        // "4.5" and 9f as "9.0".
                        WAKText(
                            text = rating.toString(),
                            modifier = Modifier.align(Alignment.Center),
                            color = WAKColors.themeColor24(),
                            style = WAKTypography.titleStyle()
                        )
                    }
                    Column(
                        modifier = Modifier.padding(start = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(Paddings.extraSmall)
                    ) {
                        WAKText(
                            text = title,
                            style = WAKTypography.headlineStyle(),
                        )
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .clickable {
                                    // Toggling is ignored before loading, so tapping the skeleton
                                    // row cannot open a tooltip with no text.
                                    if (opinionsExtended.getSuccessValue() != null) {
                                        isBlockedTooltipVisible = !isBlockedTooltipVisible
                                    }
                                },
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            val blocked = opinionsExtended.getSuccessValue()?.basic?.blocked
                            // Label and count are joined with one space, so labelValue "Blocked"
                            // with count 3 reads "Blocked 3".
                            WAKText(
                                text = "${blocked?.labelValue} ${blocked?.count}",
                                style = WAKTypography.captionStyle()
                            )
                            // The empty placeholder lambda draws nothing in place of the icon
                            // while the image is not shown.
                            WAKImage(
                                blocked?.icon.orEmpty(),
                                Modifier.size(20.dp),
                                placeholder = {}
                            )
                        }
                    }
                    Spacer(
                        Modifier
                            .weight(1f)
                            .padding(horizontal = Paddings.small)
                    )
                    // Follows the same path as the empty-state button: the add event is logged
                    // first, then addOpinion runs.
                    WAKButton(
                        text = opinionsExtended.successValue?.basic?.addOpinionLabel ?: "",
                        style = WAKButtonStyle.Reservation,
                        size = WAKButtonSize.Small,
                        onClick = {
                            analytics.trackEvent(event_opinions, action_add)
                            addOpinion()
                        }
                    )
                }
                // Sits under the header and opens only through the blocked row's toggle. Before
                // loading, the description falls back to a FormattedTextUI with no segments, so
                // the tooltip always gets a value.
                OpinionTooltip(
                    modifier = Modifier.padding(bottom = Paddings.medium),
                    isExpanded = isBlockedTooltipVisible,
                    text = opinionsExtended.successValue?.basic?.blocked?.description ?: FormattedTextUI(emptyList()),
                    onUrlClick = onUrlClick,
                    onCloseClick = { isBlockedTooltipVisible = false }
                )
                // onExpandClick logs the show-more event on every click, whether it expands or
                // collapses, and then inverts isSectionsExpanded.
                Sections(
                    opinionsExtended,
                    isSectionsExpanded,
                    onUrlClick,
                    onExpandClick = {
                        analytics.trackEvent(event_opinions, action_show_more)
                        isSectionsExpanded = !isSectionsExpanded
                    }
                )
                OpinionsList(
                    opinionsExtended,
                    onShowSpecificClick,
                    onOpinionModeratedClick
                )
                // Sends the user to the full list through onShowAllClick; the label is empty until
                // the success value provides showMoreOpinionsLabel.
                WAKTextButton(
                    text = opinionsExtended.successValue?.showMoreOpinionsLabel ?: "",
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = Paddings.medium)
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            // This layout step measures the button with the unchanged constraints
                            // and places it at the origin at its own size, so it adds neither size
                            // nor offset before the skeleton modifier that follows.
                            layout(placeable.width, placeable.height) { placeable.place(0, 0) }
                        }
                        .skeleton(Modifier.width(160.dp), opinionsExtended.getSuccessValue() == null),
                    size = WAKTextButtonSize.Medium,
                    onClick = onShowAllClick,
                    icon = painterResource(R.drawable.ic_arrow_right),
                    textStyle = WAKTypography.bodyStyle(),
                    iconSize = 16.dp
                )
            }
        }
    }
}

/**
 * Has no state of its own: visibility comes from isExpanded and closing is left to onCloseClick,
 * which lets the same tooltip serve both the blocked row and the verification row.
 * AnimatedVisibility animates it in and out, the formatted text takes the width left by the close
 * icon, and the icon closes it.
 */
@Composable
fun OpinionTooltip(
    modifier: Modifier,
    isExpanded: Boolean,
    text: FormattedTextUI,
    onUrlClick: (UrlUI) -> Unit,
    onCloseClick: () -> Unit
) {
    AnimatedVisibility(visible = isExpanded) {
        Row(
            modifier = modifier
                .background(WAKColors.themeColor20(), RoundedCornerShape(Paddings.extraSmall))
                .padding(Paddings.small)
        ) {
            FormattedTextBlock(
                block = text,
                modifier = Modifier.weight(1f),
                style = WAKTypography.smallStyle(),
                onUrlClick = onUrlClick
            )
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onCloseClick)
            )
        }
    }
}

/**
 * Page data comes from the extended items when that list is non-empty, otherwise from at most the
 * first five basic opinions. If neither gives a list, the pager shows three null placeholder
 * pages, and that also happens after loading when basic or its opinions are null. For example, no
 * extended items and eight basic opinions give five pages.
 */
@Composable
internal fun OpinionsList(
    state: OperationState<out OpinionExtendedUI?>,
    onShowSpecificClick: (OpinionUI) -> Unit,
    onOpinionModeratedClick: (UrlUI) -> Unit
) {
    // Loading state shows three skeleton pages
    val items = state.successValue?.items?.takeIf { it.isNotEmpty() }
        ?: state.successValue?.basic?.opinions?.take(5)
        ?: listOf(null, null, null)
    // pageCount is read through a lambda, so the pager follows the size of items as recomputed on
    // each recomposition.
    val listState = rememberPagerState(pageCount = { items.size })
    // Swiping is disabled until a success value exists, so placeholder pages cannot be scrolled.
    HorizontalPager(
        state = listState,
        modifier = Modifier
            .layout { measurable, constraints ->
                // Lets the pager reach past the parent's horizontal padding
                val extraWidth = (Paddings.medium * 2).roundToPx()
                // The reported width is larger than the incoming maximum, and Compose centres an
                // oversized layout inside the allowed space. The pager therefore overhangs the
                // parent by one medium padding on each side; with a 16 dp medium padding, for
                // instance, a 328 dp parent lets it measure up to 360 dp.
                val placeable = measurable.measure(
                    constraints.copy(maxWidth = constraints.maxWidth + extraWidth)
                )
                layout(placeable.width, placeable.height) { placeable.place(0, 0) }
            }
            .fillMaxSize(),
        contentPadding = PaddingValues(
            start = if (listState.currentPage == listState.pageCount - 1 && listState.pageCount > 1) {
                Paddings.extraLarge
            } else {
                Paddings.medium
            },
            end = if (listState.currentPage == listState.pageCount - 1) Paddings.medium else Paddings.extraLarge
        ),
        pageSpacing = Paddings.medium,
        verticalAlignment = Alignment.Top,
        userScrollEnabled = state.getSuccessValue() != null,
    ) { page ->
        val extended = state.getSuccessValue()
        // Labels shared by all cards come from basic: featuredLabel is passed as moderationInfo,
        // competitionLabel as offerLinkLabel, and moderatedIcon as offerLinkIconUrl. Card link
        // clicks go to onOpinionModeratedClick.
        OpinionBox(
            items[page],
            onShowSpecificClick = onShowSpecificClick,
            moderationInfo = extended?.basic?.featuredLabel,
            offerLinkLabel = extended?.basic?.competitionLabel,
            moderatedLabel = extended?.basic?.moderatedLabel,
            offerLinkIconUrl = extended?.basic?.moderatedIcon,
            onUrlClick = onOpinionModeratedClick
        )
    }
}

/**
 * Draws one labelled progress bar per rating section, a summary line while expanded, a
 * verification row with its own tooltip, and the expand or collapse button. The expansion state
 * and its toggle come from the caller.
 */
@Composable
internal fun Sections(
    state: OperationState<out OpinionExtendedUI?>,
    isExpanded: Boolean,
    onUrlClick: (UrlUI) -> Unit,
    onExpandClick: () -> Unit
) {
    var isVerificationTooltipVisible by remember { mutableStateOf(false) }
    // take clamps to the list size. When expanded, all sections are shown; when collapsed,
    // expandableCount of them, so a count of 3 over 7 sections shows 3, a count of 10 shows all 7,
    // and a null count shows none. Without loaded sections, three nulls render as skeleton bars.
    val sections = state.successValue?.basic?.sections?.take(
        if (isExpanded) {
            state.successValue?.basic?.sections?.size ?: 0
        } else {
            state.successValue?.basic?.expandableCount ?: 0
        }
    ) ?: List(3) { null }
    // A Spacer given only padding is as tall as that padding on both sides, so each section is
    // preceded by twice Paddings.small of space.
    sections.forEach { section ->
        Spacer(Modifier.padding(Paddings.small))
        // Only null sections, that is loading placeholders, are drawn as skeletons.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .skeleton(visible = section == null)
        ) {
            Row(modifier = Modifier.padding(bottom = Paddings.extraSmall)) {
                WAKText(
                    text = section?.label,
                    style = WAKTypography.bodyStyle()
                )
                Spacer(
                    Modifier
                        .weight(1f)
                        .padding(horizontal = Paddings.small)
                )
                WAKText(
                    text = section?.value?.toString(),
                    color = WAKColors.themeColor24(),
                    style = WAKTypography.subtitleStyle()
                )
            }
            // Section values are scaled by ten into the indicator's 0..1 range, so 8.4 fills 84%
            // and a missing value fills nothing. The Material indicator coerces results above 1 to
            // a full bar.
            LinearProgressIndicator(
                progress = (section?.value ?: 0f) / 10.0f,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(2.dp)),
                backgroundColor = WAKColors.themeColor12()
            )
        }
    }
    // The summary label appears only in the expanded state and is not part of the collapsed list.
    if (isExpanded) {
        WAKText(
            text = state.successValue?.sectionsSummaryLabel,
            modifier = Modifier.padding(top = 24.dp),
            color = WAKColors.textSecondary(),
            style = WAKTypography.smallStyle()
        )
    }
    // clickable comes after padding, so the 12 dp top gap is not part of the tappable area, while
    // the clip applied first rounds the outer bounds.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .padding(top = 12.dp)
            .clickable {
                // Toggling before loading is ignored for the same reason as the blocked row: there
                // is no description to show yet.
                if (state.getSuccessValue() != null) {
                    isVerificationTooltipVisible = !isVerificationTooltipVisible
                }
            },
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val verification = state.getSuccessValue()?.basic?.verification
        WAKText(
            text = verification?.labelValue,
            style = WAKTypography.captionStyle()
        )
        WAKImage(
            verification?.icon.orEmpty(),
            Modifier.size(20.dp),
            placeholder = {}
        )
    }
    // Uses isVerificationTooltipVisible, which is remembered inside Sections, so this tooltip
    // opens and closes independently of the blocked tooltip in the header.
    OpinionTooltip(
        modifier = Modifier.padding(top = Paddings.small),
        isExpanded = isVerificationTooltipVisible,
        text = state.successValue?.basic?.verification?.description ?: FormattedTextUI(emptyList()),
        onUrlClick = onUrlClick,
        onCloseClick = { isVerificationTooltipVisible = false }
    )
    // Both the label and the icon swap with isExpanded. The click only forwards to the caller's
    // toggle, which flips the state that comes back in as isExpanded.
    WAKTextButton(
        text = if (isExpanded) {
            state.successValue?.basic?.showLessLabel ?: ""
        } else {
            state.successValue?.basic?.showMoreLabel ?: ""
        },
        modifier = Modifier
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Like the show-all button, this is a pass-through measure and place that keeps
                // the button's own size ahead of the padding and skeleton modifiers.
                layout(placeable.width, placeable.height) { placeable.place(0, 0) }
            }
            .padding(vertical = 12.dp)
            .skeleton(Modifier.width(200.dp), state.getSuccessValue() == null),
        size = WAKTextButtonSize.Medium,
        onClick = { onExpandClick() },
        icon = painterResource(if (!isExpanded) R.drawable.ic_expand else R.drawable.ic_collapse)
    )
}

/**
 * A single opinion card in the pager; a null item draws the same layout as a skeleton with a
 * different border colour. Optional blocks such as the featured label and the competition link are
 * hidden with alpha 0 rather than removed. That way they keep their space, and together with the
 * fixed description height, a card's height does not depend on the item's flags.
 */
@Composable
internal fun OpinionBox(
    item: OpinionUI?,
    onShowSpecificClick: (OpinionUI) -> Unit,
    moderationInfo: String?,
    offerLinkLabel: String?,
    moderatedLabel: String?,
    offerLinkIconUrl: String?,
    onUrlClick: (UrlUI) -> Unit
) {
    // Placeholder cards get a different border colour than loaded ones.
    Box(
        modifier = Modifier
            .border(
                1.dp,
                if (item == null) WAKColors.themeColor11() else WAKColors.themeColor12(),
                RoundedCornerShape(Paddings.extraSmall)
            )
            .fillMaxSize()
            .skeleton(visible = item == null),
    ) {
        Column(
            modifier = Modifier.padding(top = Paddings.medium, bottom = 12.dp)
        ) {
            Row(
                modifier = Modifier.padding(horizontal = Paddings.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                WAKImage(
                    item?.clientIcon.orEmpty(),
                    Modifier
                        .clip(CircleShape)
                        .size(32.dp),
                    placeholder = {}
                )
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = Paddings.small)
                ) {
                    Row {
                        WAKText(
                            text = item?.userName,
                            overflow = TextOverflow.Ellipsis,
                            style = WAKTypography.buttonBoldStyle,
                            maxLines = 1,
                        )
                        // The category badge appears only for a loaded item with a non-empty
                        // category label.
                        if (item != null && !item.userCategoryLabel.isNullOrEmpty()) {
                            Spacer(Modifier.width(8.dp))
                            Row(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .then(
                                        if (!item.userCategoryTooltip.isNullOrEmpty()) {
                                            Modifier.clickable {
                                                onUrlClick(URLUI(title = item.userCategoryLabel.orEmpty(), url = item.userCategoryTooltip.orEmpty()))
                                            }
                                        } else {
                                            Modifier
                                        }
                                    ),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // isClient decides both whether the approved icon is drawn and
                                // whether the label uses the accent colour instead of the neutral
                                // one.
                                val isVerified = item.isClient
                                if (isVerified) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_approved),
                                        contentDescription = null,
                                        tint = WAKColors.accent()
                                    )
                                    Spacer(Modifier.width(4.dp))
                                }
                                WAKText(
                                    text = item.userCategoryLabel,
                                    color = if (isVerified) WAKColors.accent() else WAKColors.themeColor9(),
                                    overflow = TextOverflow.Ellipsis,
                                    style = WAKTypography.smallStyle(),
                                    maxLines = 1,
                                )
                            }
                        }
                    }
                    // The added date and travel reason are joined by a bullet, so values A and B
                    // read "A • B", cut to one line with an ellipsis.
                    WAKText(
                        text = "${item?.addedDate} \u2022 ${item?.travelReason}",
                        color = WAKColors.textSecondary(),
                        overflow = TextOverflow.Ellipsis,
                        style = WAKTypography.smallStyle(),
                        maxLines = 1,
                    )
                }
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(WAKColors.themeColor9(), RoundedCornerShape(4.dp))
                ) {
                    WAKText(
                        text = item?.ratingLabel,
                        modifier = Modifier.align(Alignment.Center),
                        color = WAKColors.themeColor24(),
                        style = WAKTypography.subtitleStyle()
                    )
                }
            }
            // The featured label takes its space on every card but is visible only on highlighted
            // items.
            WAKText(
                text = moderationInfo,
                modifier = Modifier
                    .padding(start = Paddings.medium, top = 12.dp, end = Paddings.medium)
                    .alpha(if (item != null && item.isHighlighted) 1.0f else 0.0f),
                color = WAKColors.accent(),
                style = WAKTypography.captionStyle()
            )
            // The weighted Spacer takes all free width, so the departure date stays at the start
            // and the moderated badge at the end, leaving SpaceAround nothing to distribute.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Paddings.medium, top = 12.dp, end = Paddings.medium),
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                WAKText(
                    text = item?.departureDate,
                    modifier = Modifier,
                    color = WAKColors.textSecondary(),
                    overflow = TextOverflow.Ellipsis,
                    style = WAKTypography.smallStyle(),
                    maxLines = 1,
                )
                Spacer(Modifier.weight(1f))
                // The moderated badge is shown only for loaded items flagged isModerated, using
                // the shared moderatedLabel text.
                if (item != null && item.isModerated) {
                    Row(
                        modifier = Modifier.background(WAKColors.themeColor13(), RectangleShape)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_info),
                            contentDescription = null,
                            modifier = Modifier.padding(horizontal = Paddings.small),
                            tint = WAKColors.themeColor9()
                        )
                        WAKText(
                            text = moderatedLabel,
                            modifier = Modifier.padding(end = 5.dp),
                            color = WAKColors.themeColor9(),
                            style = WAKTypography.captionBoldStyle
                        )
                    }
                }
            }
            // Room for four lines of the description, also while it is shorter
            val descriptionHeight = with(LocalDensity.current) {
                (WAKTypography.bodyStyle().fontSize * 4).toDp()
            }
            // Only the first description entry of type Overall is shown; with no such entry the
            // text is null. minLines and maxLines of 4 with an ellipsis keep it at exactly four
            // lines.
            WAKText(
                text = item?.opinionDescription
                    ?.firstOrNull { it.type == OpinionUI.OpinionType.Overall }
                    ?.text,
                modifier = Modifier
                    .padding(start = Paddings.medium, top = Paddings.extraSmall, end = Paddings.medium)
                    .height(descriptionHeight),
                overflow = TextOverflow.Ellipsis,
                style = WAKTypography.bodyStyle(),
                minLines = 4,
                maxLines = 4,
            )
            // Read here in composition because stringResource cannot be called inside the
            // non-composable click lambda below.
            val linkTitle = stringResource(R.string.opinions_offer_link_title)
            // For non-competition items the link row is invisible and has no click handler, but
            // still takes its space. For competition items the click opens the url of the first
            // removal-reason segment whose attribute has one, or an empty url if none does.
            Row(
                modifier = Modifier
                    .padding(start = Paddings.medium, top = Paddings.extraSmall, end = Paddings.medium)
                    .alpha(if (item != null && item.isCompetition) 1.0f else 0.0f)
                    .then(
                        if (item != null && item.isCompetition) {
                            Modifier.clickable {
                                onUrlClick(URLUI(title = linkTitle, url = item.opinionRemovalReason.segments.firstNotNullOfOrNull { it.attribute?.url }.orEmpty()))
                            }
                        } else {
                            Modifier
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                WAKText(
                    text = offerLinkLabel,
                    color = WAKColors.textSecondary(),
                    style = WAKTypography.captionStyle()
                )
                Spacer(Modifier.width(Paddings.small))
                WAKImage(
                    offerLinkIconUrl.orEmpty(),
                    Modifier.size(20.dp),
                    colorFilter = ColorFilter.tint(WAKColors.themeColor9())
                )
            }
            // With a placeholder item the click does nothing, because onShowSpecificClick needs a
            // non-null opinion.
            WAKTextButton(
                text = stringResource(R.string.read_more),
                modifier = Modifier.padding(start = 12.dp, top = Paddings.small),
                onClick = { item?.let { onShowSpecificClick(it) } }
            )
        }
    }
}

// The screen and virtual-screen names the opinions box reports its clicks under.
private const val event_opinions = "pdp_opinions"
/**
 * Logged by both add buttons, the one in the empty state and the one in the full header.
 */
private const val action_add = "add_opinion"
/**
 * Logged on every section toggle, whether it expands or collapses the list.
 */
private const val action_show_more = "show_more_sections"
