/*
 * Renders two parts of the offer listing: a small tappable chip for one item in a key filter
 * group, and a full offer card that shows shimmer placeholders while its item is null. The chip
 * writes its measured width into shared state and hands taps to ItemClickAction, which edits the
 * shared filter lists and plays a Lottie animation. The card reads an optional item and a set of
 * callbacks. Its favorite and share buttons each drive their own remembered Lottie animatable. The
 * share button shows a popup through popupVisible, which the caller owns and the card only sets or
 * clears.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterInt
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Popup
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.launch
import pl.tallatix.ui.R
import pl.tallatix.ui.utils.formatThousands
import pl.tallatix.ui.utils.getDateRangeLabel
import pl.tallatix.ui.utils.parseIsoDate
import pl.tallatix.ui.utils.rewriteUrl
import pl.tallatix.ui.utils.skeletonGray100
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.toColorInt
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKRatingStars

/**
 * Holds what one chip needs to build its click handler; the filter lists, isPlaying, animatable
 * and composition are the same objects that ItemClickAction later reads and mutates.
 */
internal class OfferItemContent(
    private val item: OfferListingUI.OfferListingItemUI,
    private val widthState: MutableIntState,
    private val filters: SnapshotStateList<ListingKeyFilter>,
    private val selectedKeys: SnapshotStateList<ListingKeyFilter>,
    private val key: String,
    private val pendingFilters: SnapshotStateList<ListingKeyFilter>,
    private val onAction: () -> Unit,
    private val scope: CoroutineScope,
    private val onSelect: (ListingKeyFilterInt) -> Unit,
    private val isPlaying: MutableState<Boolean>,
    private val animatable: LottieAnimatable,
    private val composition: LottieCompositionResult,
) {
    @Composable
    operator fun invoke() {
        // This formatted string takes the item label as its argument and becomes the _label of any
        // filter entry a tap adds, whereas onSelect receives the raw item.label.
        val locale = stringResource(2131951877, item.label)
        // One shape is used for both the background and the clip, and clickable comes after the
        // clip in the chain, so the tap ripple stays inside the rounded corners.
        val shape = RoundedCornerShape(8.dp)
        Box(
            modifier = Modifier
                .background(WAKColors.themeColor25(), shape)
                .clip(shape)
                .onSizeChanged(remember(widthState) { WidthCapture(widthState = widthState) })
                .clickable(
                    onClick = ItemClickAction(
                        filters = filters,
                        selectedKeys = selectedKeys,
                        key = key,
                        item = item,
                        locale = locale,
                        pendingFilters = pendingFilters,
                        onAction = onAction,
                        scope = scope,
                        onSelect = onSelect,
                        isPlaying = isPlaying,
                        animatable = animatable,
                        composition = composition,
                    ),
                ),
        ) {
            WAKText(
                text = stringResource(
                    2131951881,
                    item.label,
                ),
                modifier = Modifier.padding(
                    horizontal = Paddings.horizontal,
                    vertical = Paddings.vertical,
                ),
                style = WAKTypography.getButtonBoldStyle(),
            )
        }
    }
}

/**
 * Draws one offer card. A null item means the card is still loading: sections shimmer, favorite
 * and person taps are ignored and the reserve button gets enabled = false. isFavorite and
 * popupVisible come from the caller, so the card reacts to them but does not decide when the
 * favorite state changes.
 */
internal class OfferItemCardContent(
    private val item: OfferListingUI.OfferListingItemUI?,
    private val buttonText: String,
    private val isFavorite: Boolean,
    private val operationState: OperationState<*>,
    private val secondOperationState: OperationState<*>,
    private val onSelect: (OfferListingUI.OfferListingItemUI) -> Unit,
    private val onShowDetails: (OfferListingUI.OfferListingItemUI) -> Unit,
    private val popupVisible: MutableState<Boolean>,
    private val popupItems: SnapshotStateList<OfferListingUI.OfferListingItemUI>,
    private val popupList: SnapshotStateList<OfferListingUI.OfferListingItemUI>,
    private val popupTitle: String,
    private val popupOptions: SnapshotStateList<String>,
    private val onPopupDismiss: () -> Unit,
    private val onPopupSelect: (OfferListingUI.OfferListingItemUI) -> Unit,
    private val onPersonClick: () -> Unit,
    private val onReserve: (OfferListingUI.OfferListingItemUI?) -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(start = Paddings.lg, top = Paddings.lg, end = Paddings.lg, bottom = 24.dp)
        ) {
            // The whole image block clips to 8dp corners and shimmers as one piece while the item
            // is null.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .shimmer(isLoading = item == null)
            ) {
                // highlight banner above the image
                if (item?.highlight != null) {
                    // backgroundColor falls back to themeColor24 when absent, but textColor has no
                    // fallback; toColorInt throws IllegalArgumentException for any string
                    // Android's color parser rejects, in either field.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .background(color = item.highlight.backgroundColor?.let { Color(it.toColorInt()) } ?: WAKColors.themeColor24()),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        WAKImage(
                            resource = item.highlight.icon,
                            modifier = Modifier.size(16.dp)
                                .padding(vertical = 2.dp),
                            placeholder = {}
                        )
                        Spacer(modifier = Modifier.width(Paddings.md))
                        WAKText(
                            text = item.highlight.value,
                            modifier = Modifier.padding(vertical = 2.dp),
                            color = Color(item.highlight.textColor.toColorInt()),
                            style = WAKTypography.captionStyle
                        )
                    }
                }
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The image URL passes through rewriteUrl with a 0.75 multiplier. aspectRatio
                    // 1.5 fixes the height at two thirds of the width, for example 300dp wide
                    // gives 200dp tall, so the card keeps its size before the image arrives.
                    WAKImage(
                        resource = item?.image?.url?.let { it.rewriteUrl(multiplier = 0.75f) },
                        modifier = Modifier.fillMaxWidth()
                            .aspectRatio(1.5f),
                        contentScale = ContentScale.Crop,
                        placeholder = {
                            Box(
                                modifier = Modifier.fillMaxSize()
                                    .shimmer(isLoading = true)
                            )
                        }
                    )
                    Row(
                        modifier = Modifier.padding(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(Paddings.md),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each label chip is filled with its backgroundColor, or with its
                        // textColor when that is null, while the text itself is always drawn in
                        // themeColor3.
                        item?.labels?.forEach { highlight ->
                            Box(
                                modifier = Modifier.background(
                                    color = Color((highlight.backgroundColor ?: highlight.textColor).toColorInt()),
                                    shape = RoundedCornerShape(2.dp)
                                )
                            ) {
                                WAKText(
                                    text = highlight.value,
                                    modifier = Modifier
                                        .padding(
                                            horizontal = Paddings.md,
                                            vertical = 2.dp
                                        ),
                                    color = WAKColors.themeColor3,
                                    style = WAKTypography.labelBoldStyle.copy(
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                            }
                        }
                    }
                    // The favorite and share controls stack in the image's top-end corner, above
                    // the labels row drawn earlier in the same Box.
                    Column(
                        modifier = Modifier.align(Alignment.TopEnd)
                            .padding(top = Paddings.md),
                        verticalArrangement = Arrangement.spacedBy(Paddings.md),
                        horizontalAlignment = Alignment.End
                    ) {
                        // One scope serves both buttons' animations and the popup reset; it is
                        // tied to this composition, so animations still running are cancelled if
                        // the card leaves it.
                        val coroutineScope = rememberCoroutineScope()
                        // favorite toggle
                        val favoriteComposition by rememberLottieComposition(
                            LottieCompositionSpec.RawRes(R.raw.check_loader)
                        )
                        val favoriteAnimatable = rememberLottieAnimatable()
                        // While isFavorite is true and nothing is playing, progress is pinned to
                        // 1f, so a favorited card shows the final frame; during playback or when
                        // not favorited it follows the animatable.
                        LottieAnimation(
                            composition = favoriteComposition,
                            progress = {
                                if (isFavorite && !favoriteAnimatable.isPlaying) 1f else favoriteAnimatable.progress
                            },
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                                .clip(RoundedCornerShape(8.dp))
                                .clickable {
                                    // Taps on a loading card do nothing. A card already marked
                                    // favorite calls onShowDetails instead of onSelect, and in
                                    // both cases the full check animation is played.
                                    if (item != null) {
                                        if (isFavorite) onShowDetails(item) else onSelect(item)
                                        coroutineScope.launch {
                                            favoriteAnimatable.animate(favoriteComposition)
                                        }
                                    }
                                }
                        )
                        // button that opens the popup
                        val shareComposition by rememberLottieComposition(
                            LottieCompositionSpec.RawRes(R.raw.offer_card_share_arrow)
                        )
                        val shareAnimatable = rememberLottieAnimatable()
                        Row(
                            modifier = Modifier.padding(end = 11.dp)
                        ) {
                            // The popup is composed only while popupVisible is true and the card
                            // has an item; closing it means clearing popupVisible, which both the
                            // dismiss handler and every option do.
                            if (item != null && popupVisible.value) {
                                val density = LocalDensity.current
                                // measured width of the popup content, used to place it beside the button
                                var popupWidth by remember { mutableIntStateOf(0) }
                                // The x offset shifts the centered popup left by half its measured
                                // width plus 24dp. Example: a 300px popup at density 2 gives
                                // -(150) - 48 = -198px. On the first frame popupWidth is still 0,
                                // so the popup sits only 24dp left until onSizeChanged reports its
                                // width and triggers recomposition.
                                Popup(
                                    alignment = Alignment.Center,
                                    offset = IntOffset(
                                        -(popupWidth / 2) - with(density) { 24.dp.roundToPx() },
                                        0
                                    ),
                                    onDismissRequest = {
                                        popupVisible.value = false
                                        coroutineScope.launch {
                                            // Snapping to progress 0 returns the share arrow to
                                            // its first frame, ready for the next open.
                                            shareAnimatable.snapTo(shareComposition, progress = 0f)
                                        }
                                    }
                                ) {
                                    Column(
                                        modifier = Modifier
                                            .onSizeChanged { popupWidth = it.width }
                                            .background(WAKColors.themeColor24, RoundedCornerShape(8.dp))
                                            .padding(Paddings.md),
                                        verticalArrangement = Arrangement.spacedBy(Paddings.sm)
                                    ) {
                                        WAKText(
                                            text = popupTitle,
                                            style = WAKTypography.captionBoldStyle
                                        )
                                        // Every option calls onPopupSelect with the card's item,
                                        // and the option text is not passed on. onPopupDismiss
                                        // runs next, then popupVisible is cleared here and the
                                        // arrow is reset.
                                        popupOptions.forEach { option ->
                                            WAKText(
                                                text = option,
                                                modifier = Modifier.clickable {
                                                    onPopupSelect(item)
                                                    onPopupDismiss()
                                                    popupVisible.value = false
                                                    coroutineScope.launch {
                                                        shareAnimatable.snapTo(shareComposition, progress = 0f)
                                                    }
                                                },
                                                style = WAKTypography.captionStyle
                                            )
                                        }
                                    }
                                }
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            // Tapping the arrow sets popupVisible and plays the arrow animation.
                            // Unlike the favorite button it has no item check, but the popup
                            // itself is not composed until an item exists.
                            LottieAnimation(
                                composition = shareComposition,
                                progress = { shareAnimatable.progress },
                                modifier = Modifier.size(32.dp)
                                    .clickable {
                                        popupVisible.value = true
                                        coroutineScope.launch {
                                            shareAnimatable.animate(shareComposition)
                                        }
                                    }
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Paddings.lg),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives this text column all the width the rating column leaves, so
                // long location and title lines are cut with an ellipsis instead of pushing the
                // rating out.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    WAKText(
                        text = item?.localization?.localizationLabel,
                        modifier = Modifier.fillMaxWidth()
                            .shimmer(isLoading = item == null),
                        overflow = TextOverflow.Ellipsis,
                        style = WAKTypography.captionBoldStyle,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(Paddings.sm))
                    WAKText(
                        text = item?.label,
                        modifier = Modifier.fillMaxWidth()
                            .shimmer(isLoading = item == null),
                        overflow = TextOverflow.Ellipsis,
                        style = WAKTypography.headlineLargeStyle,
                        maxLines = 1
                    )
                    // hotel category, hidden when it is exactly zero
                    if (item?.`object`?.category != 0.0) {
                        // The check uses safe calls, so a null item or null category yields null,
                        // which is not 0.0, and the row still shows: a loading card draws five
                        // shimmer boxes, and a loaded item with a null category draws
                        // WAKRatingStars with 0f.
                        Spacer(modifier = Modifier.height(Paddings.sm))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            WAKText(
                                text = stringResource(R.string.star_luxury_cap),
                                modifier = Modifier.shimmer(isLoading = item == null),
                                style = WAKTypography.captionBoldStyle
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                            if (item != null) {
                                WAKRatingStars(
                                    rating = item.`object`.category?.toFloat() ?: 0f
                                )
                            } else {
                                repeat(5) {
                                    Box(modifier = Modifier.size(12.dp).shimmer(isLoading = true))
                                }
                            }
                        }
                    }
                }
                // rating, hidden when it is exactly zero
                if (item?.rating?.value != 0.0) {
                    // As with the category, a null item or a missing rating passes the != 0.0
                    // check, so a loading card shows this column as shimmer; only a rating value
                    // of exactly 0.0 hides it.
                    Column(
                        horizontalAlignment = Alignment.End
                    ) {
                        // The badge is themeColor12 while loading and themeColor24 once loaded,
                        // and its shimmer uses the same 8dp corner shape as the background.
                        Box(
                            modifier = Modifier.size(32.dp)
                                .background(
                                    color = if (item == null) WAKColors.themeColor12 else WAKColors.themeColor24,
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .shimmer(
                                    isLoading = item == null,
                                    shape = RoundedCornerShape(8.dp)
                                )
                        ) {
                            WAKText(
                                text = item?.rating?.valueLabel,
                                modifier = Modifier.align(Alignment.Center),
                                color = WAKColors.themeColor3,
                                style = WAKTypography.subtitleStyle
                            )
                        }
                        Spacer(modifier = Modifier.height(Paddings.sm))
                        WAKText(
                            text = item?.rating?.ratingLabel,
                            modifier = Modifier.shimmer(
                                loadingModifier = Modifier.width(56.dp),
                                isLoading = item == null
                            ),
                            color = WAKColors.themeColor30,
                            style = WAKTypography.subtitleStyle.copy(
                                fontWeight = FontWeight.Bold
                            )
                        )
                        WAKText(
                            text = item?.rating?.opinionsLabel,
                            modifier = Modifier.shimmer(
                                loadingModifier = Modifier.width(56.dp),
                                isLoading = item == null
                            ),
                            style = WAKTypography.subtitleStyle
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            WAKDivider()
            Spacer(modifier = Modifier.height(12.dp))
            // The row is measured with twice Paddings.lg added to its maximum width, giving back
            // the card's horizontal padding so its children can reach the card edges. The left
            // column re-adds Paddings.lg at its start, and the right column's items add it at
            // their end.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .layout { measurable, constraints ->
                        // lets the row reach past the card's horizontal padding
                        val extra = (Paddings.lg * 2).roundToPx()
                        val placeable = measurable.measure(
                            constraints.copy(maxWidth = constraints.maxWidth + extra)
                        )
                        layout(placeable.width, placeable.height) {
                            placeable.place(0, 0)
                        }
                    },
                horizontalArrangement = Arrangement.spacedBy(Paddings.md),
                verticalAlignment = Alignment.Bottom
            ) {
                Column(
                    modifier = Modifier.weight(1f)
                        .padding(
                            start = Paddings.lg,
                            bottom = Paddings.md
                        ),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // With no transport the text is null. Either date may also be null when it
                    // reaches getDateRangeLabel, since parseIsoDate runs only on strings that are
                    // present.
                    WAKText(
                        text = item?.transport?.let { getDateRangeLabel(it.startDate?.parseIsoDate(), it.endDate?.parseIsoDate()) },
                        modifier = Modifier.fillMaxWidth()
                            .shimmer(isLoading = item == null),
                        style = WAKTypography.captionBoldStyle
                    )
                    // first three departure places, followed by the count of the rest
                    val places = item?.let { listOf(it.departure.label) + it.departure.alternatives }
                    // Example: departure label A with alternatives B, C, D and E makes five places
                    // and the text "A, B, C (+2)"; three or fewer places get no suffix.
                    // listOfNotNull turns a null places list into an empty one, so a loading card
                    // gets no place names.
                    WAKText(
                        text = listOfNotNull(places?.take(3)).flatten().joinToString(", ") +
                            if ((places?.size ?: 0) > 3) {
                                " (+${(places?.size ?: 0) - 3})"
                            } else {
                                ""
                            },
                        modifier = Modifier.fillMaxWidth()
                            .shimmer(isLoading = item == null),
                        overflow = TextOverflow.Ellipsis,
                        style = WAKTypography.captionBoldStyle
                    )
                    WAKText(
                        text = item?.catering?.label,
                        modifier = Modifier.fillMaxWidth()
                            .shimmer(isLoading = item == null),
                        overflow = TextOverflow.Ellipsis,
                        style = WAKTypography.captionBoldStyle,
                        maxLines = 1
                    )
                    WAKText(
                        text = item?.provider?.label,
                        modifier = Modifier.fillMaxWidth()
                            .shimmer(isLoading = item == null),
                        overflow = TextOverflow.Ellipsis,
                        style = WAKTypography.captionBoldStyle,
                        maxLines = 1
                    )
                    // Only a null or empty promotions list skips this block; each promotion's
                    // texts are turned into a styled string capped at two lines.
                    if (!item?.promotions.isNullOrEmpty()) {
                        item?.promotions?.forEach {
                            Text(
                                text = it.texts.toAnnotatedString(WAKTypography.captionBoldStyle),
                                maxLines = 2,
                                style = WAKTypography.captionBoldStyle
                            )
                        }
                    }
                }
                // The column gets end padding only while loading; once loaded, the old price,
                // price row and person row each carry their own Paddings.lg end padding.
                Column(
                    modifier = Modifier.then(
                        if (item == null) Modifier.padding(end = Paddings.lg) else Modifier
                    ),
                    verticalArrangement = Arrangement.spacedBy(Paddings.md),
                    horizontalAlignment = Alignment.End
                ) {
                    // The old price line appears only when both oldLabel and oldToolTip exist. The
                    // tooltip text comes first, then a space, then the old label in semibold using
                    // the subtitle style's size, style, family and letter spacing.
                    if (item?.price?.oldLabel != null && item.price.oldToolTip != null) {
                        val subtitleStyle = WAKTypography.subtitleStyle
                        Text(
                            text = buildAnnotatedString {
                                append(item.price.oldToolTip)
                                append(" ")
                                withStyle(
                                    SpanStyle(
                                        fontSize = subtitleStyle.fontSize,
                                        fontWeight = FontWeight.SemiBold,
                                        fontStyle = subtitleStyle.fontStyle,
                                        fontFamily = subtitleStyle.fontFamily,
                                        letterSpacing = subtitleStyle.letterSpacing
                                    )
                                ) {
                                    append(item.price.oldLabel)
                                }
                            },
                            modifier = Modifier.padding(end = Paddings.lg),
                            textAlign = TextAlign.End,
                            style = WAKTypography.subtitleStyle
                        )
                    }
                    Row(
                        modifier = Modifier.shimmer(isLoading = item == null).padding(end = Paddings.lg),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        WAKText(
                            text = "${stringResource(R.string.from)} ",
                            style = WAKTypography.captionBoldStyle
                        )
                        // A missing price is formatted as 0, and on a loading card that value sits
                        // under the row's shimmer.
                        WAKText(
                            text = "${formatThousands(item?.price?.value ?: 0)} ${
                                stringResource(R.string.currency_symbol)
                            }",
                            color = WAKColors.themeColor30,
                            style = WAKTypography.displayMediumStyle
                        )
                    }
                    // Only the Person price type picks per_person; any other type, a null price or
                    // a loading card falls back to total_trip_cost.
                    val personLabel = stringResource(
                        if (item?.price?.type == OfferListingUI.OfferListingItemUI.OfferListingPriceUI.OfferListingPriceUIType.Person) {
                            R.string.per_person
                        } else {
                            R.string.total_trip_cost
                        }
                    )
                    // onPersonClick is attached only when an item exists, so the row cannot be
                    // tapped while it shimmers.
                    Row(
                        modifier = Modifier.shimmer(isLoading = item == null)
                            .then(if (item != null) Modifier.clickable { onPersonClick() } else Modifier)
                            .clip(RoundedCornerShape(4.dp))
                            .padding(
                                top = Paddings.md,
                                end = Paddings.lg,
                                bottom = Paddings.md
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        WAKText(
                            text = " $personLabel",
                            style = WAKTypography.captionBoldStyle
                        )
                        Spacer(modifier = Modifier.width(Paddings.sm))
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_down),
                            contentDescription = null,
                            modifier = Modifier.clip(CircleShape),
                            tint = WAKColors.themeColor2
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // enabled is false while item is null, yet onReserve is declared to take a nullable
            // item and receives whatever item holds when the button is clicked.
            WAKButton(
                modifier = Modifier.fillMaxWidth().shimmer(isLoading = item == null),
                style = WAKButtonStyle.Reservation,
                text = buttonText,
                enabled = item != null,
                onClick = { onReserve(item) })
        }
    }
}
