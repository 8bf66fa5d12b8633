/*
 * Draws one wish-list card in Compose, from top to bottom: an image with a favorite toggle,
 * location, label and star rows, a rating badge, trip details, a price column, a price card and an
 * action button. A WishListBoxLambda is built with all its inputs and then called like a function.
 * Its invoke reads those inputs, and its only state is a remembered coroutine scope and a Lottie
 * composition and animatable. A null item puts every block in the placeholder form of
 * skeletonGray100 at once, and operationState decides the price text, the unavailable message and
 * the button's label, style and enablement. User actions leave through viewModel.toggleFavorite,
 * the onClick callback and WishListItemAction.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.launch
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.favorite.model.WishListUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.utils.rewriteUrl
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKRatingStars
import pl.tallatix.ui.widgets.WAKText

/**
 * Holds the card's inputs as read-only properties, so each recomposition with new data needs a new
 * instance. item may be null, which selects the placeholder rendering. favoriteIdState and
 * textState are read inside invoke, so changes to them recompose the favorite icon.
 */
class WishListBoxLambda(
    private val item: WishListUI.Item?,
    private val operationState: OperationState<OfferCheckUI>?,
    private val wishList: WishListUI?,
    private val isInWishList: Boolean,
    private val wishListData: WishListUI?,
    private val favoriteIdState: State<String?>,
    private val textState: State<String?>,
    private val analytics: WAKAnalytics,
    private val viewModel: WishListViewModel,
    private val onClick: () -> Unit
) {

    /**
     * Being an operator, the function is invoked as instance(), and it must be called from a
     * composable context.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = Paddings.large)
        ) {
            // Rounded 8dp clip around the image area, so the placeholder shape and the image share
            // the same corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .skeletonGray100(padded = item == null)
            ) {
                // The image and heart are drawn at half opacity when the offer is not in the wish
                // list.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(if (isInWishList) 1.0f else 0.5f)
                ) {
                    // A null item or image yields an empty URL instead of null. Aspect ratio 1.5
                    // makes a 300dp-wide card 200dp tall.
                    WAKImage(
                        imageUrl = item?.image?.rewriteUrl(multiplier = 0.75f).orEmpty(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1.5f),
                        contentScale = ContentScale.Fit,
                        content = {}
                    )
                    Box(
                        modifier = Modifier
                            .padding(Paddings.medium)
                            .align(Alignment.TopEnd)
                    ) {
                        // Scope is tied to this composition, so the heart animation launched from
                        // the click is cancelled if the card leaves the screen.
                        val scope = rememberCoroutineScope()
                        val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(2131886083))
                        val animatable = rememberLottieAnimatable()
                        // Favorite when just added, or when on the list and not just removed
                        val isFavorite = item != null && (favoriteIdState.value == item.hash ||
                                (textState.value != item.hash && wishListData?.items?.contains(item) == true))
                        LottieAnimation(
                            composition = compositionResult.value,
                            progress = remember<() -> Float>(animatable, isFavorite) {
                                { if (isFavorite) animatable.progress else 0f }
                            },
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .clickable {
                                    // A placeholder card ignores taps on the heart.
                                    if (item != null) {
                                        // Passes the state before the tap, so true means the item
                                        // is being removed and false means it is being added.
                                        viewModel.toggleFavorite(item, isFavorite)
                                        if (!isFavorite) {
                                            // Only adding plays the animation. Removing relies on
                                            // isFavorite turning false, which snaps progress back
                                            // to 0.
                                            scope.launch { animatable.animate(compositionResult.value) }
                                        }
                                    }
                                }
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Paddings.large)
            ) {
                // Weight 1 lets this text column take whatever width the rating column leaves.
                Column(modifier = Modifier.weight(1.0f)) {
                    WAKText(
                        text = item?.localisation?.formatLocation(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .skeletonGray100(padded = item == null),
                        overflow = TextOverflow.Ellipsis,
                        style = WAKTypography.buttonStyle,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(Paddings.small))
                    WAKText(
                        text = item?.label,
                        modifier = Modifier
                            .fillMaxWidth()
                            .skeletonGray100(padded = item == null),
                        overflow = TextOverflow.Ellipsis,
                        style = WAKTypography.buttonBoldStyle,
                        maxLines = 1
                    )
                    // The star row is hidden only for a loaded item whose objectCategory is
                    // exactly 0f. A null item still shows it as a placeholder.
                    if (item == null || item.objectCategory != 0f) {
                        Spacer(modifier = Modifier.height(Paddings.small))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            WAKText(
                                text = stringResource(2131952048),
                                modifier = Modifier.skeletonGray100(padded = item == null),
                                style = WAKTypography.buttonStyle
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                            if (item != null) {
                                WAKRatingStars(rating = item.objectCategory)
                            } else {
                                // Five 12dp boxes stand in for the stars while item is null.
                                repeat(5) {
                                    Box(
                                        modifier = Modifier
                                            .size(12.dp)
                                            .skeletonGray100(padded = true)
                                    )
                                }
                            }
                        }
                    }
                }
                // A null item or rating compares null with 0.0, which is not equal, so the badge
                // column still renders as a placeholder. It is hidden only when a loaded rating
                // value is exactly 0.0.
                if (item?.rating?.value != 0.0) {
                    Column(horizontalAlignment = Alignment.End) {
                        // A 32dp square badge whose background colour switches between the
                        // placeholder and loaded themes.
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .background(
                                    color = if (item == null) {
                                        WAKColors.themeColor13()
                                    } else {
                                        WAKColors.themeColor24()
                                    },
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .skeletonGray100(padded = item == null, shape = RoundedCornerShape(8.dp))
                        ) {
                            WAKText(
                                text = item?.rating?.valueLabel,
                                modifier = Modifier.align(Alignment.Center),
                                color = WAKColors.themeColor3(),
                                style = WAKTypography.subtitleStyle
                            )
                        }
                        Spacer(modifier = Modifier.height(Paddings.small))
                        // The fixed 56dp width is passed as conditionedModifier together with the
                        // placeholder flag, giving the empty label a box to fill.
                        WAKText(
                            text = item?.rating?.ratingLabel,
                            modifier = Modifier.skeletonGray100(conditionedModifier = Modifier.width(56.dp),
                                padded = item == null
                            ),
                            color = WAKColors.themeColor24(),
                            style = WAKTypography.captionStyle.copy(fontWeight = FontWeight.Bold)
                        )
                        WAKText(
                            text = item?.rating?.opinionsLabel,
                            modifier = Modifier.skeletonGray100(conditionedModifier = Modifier.width(56.dp),
                                padded = item == null
                            ),
                            style = WAKTypography.captionStyle
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            WAKDivider()
            Spacer(modifier = Modifier.height(12.dp))
            // The layout block measures the row with the incoming constraints, reports the
            // measured size and places it at the origin. placeRelative mirrors the position in
            // right-to-left layouts.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        layout(placeable.width, placeable.height) {
                            placeable.placeRelative(0, 0)
                        }
                    },
                horizontalArrangement = Arrangement.spacedBy(Paddings.medium),
                verticalAlignment = Alignment.Bottom
            ) {
                // The detail texts share the row with the price column and align to its bottom
                // edge. Weight 1 gives them the remaining width.
                Column(
                    modifier = Modifier
                        .weight(1.0f)
                        .padding(start = Paddings.large, bottom = Paddings.medium),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // Each detail line is dimmed to half opacity when the offer is not in the wish
                    // list, matching the image above.
                    WAKText(
                        text = item?.transport?.label,
                        modifier = Modifier
                            .fillMaxWidth()
                            .alpha(if (isInWishList) 1.0f else 0.5f)
                            .skeletonGray100(padded = item == null),
                        style = WAKTypography.buttonStyle
                    )
                    WAKText(
                        text = item?.departure?.label,
                        modifier = Modifier
                            .fillMaxWidth()
                            .alpha(if (isInWishList) 1.0f else 0.5f)
                            .skeletonGray100(padded = item == null),
                        overflow = TextOverflow.Ellipsis,
                        style = WAKTypography.buttonStyle
                    )
                    WAKText(
                        text = item?.catering?.label,
                        modifier = Modifier
                            .fillMaxWidth()
                            .alpha(if (isInWishList) 1.0f else 0.5f)
                            .skeletonGray100(padded = item == null),
                        overflow = TextOverflow.Ellipsis,
                        style = WAKTypography.buttonStyle,
                        maxLines = 1
                    )
                    WAKText(
                        text = item?.provider?.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .alpha(if (isInWishList) 1.0f else 0.5f)
                            .skeletonGray100(padded = item == null),
                        overflow = TextOverflow.Ellipsis,
                        style = WAKTypography.buttonStyle,
                        maxLines = 1
                    )
                }
                // Price column takes at most three quarters of the screen width
                val maxPriceWidth = LocalConfiguration.current.screenWidthDp * 0.75f
                Column(
                    modifier = Modifier
                        .widthIn(max = maxPriceWidth.dp)
                        .padding(end = Paddings.large),
                    verticalArrangement = Arrangement.spacedBy(Paddings.medium),
                    horizontalAlignment = Alignment.End
                ) {
                    // The price block shows unless a successful result reports itself unavailable.
                    // A null or in-progress state therefore still shows it.
                    if (operationState?.successValue?.isUnavailable() != true) {
                        Row(
                            modifier = Modifier.skeletonGray100(
                                padded = item == null || operationState is OperationState.InProgress
                            ),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The trailing space separates prefix from price. orEmpty turns a
                            // missing prefix into a lone space rather than the text "null".
                            WAKText(
                                text = "${wishList?.priceData?.prefix.orEmpty()} ",
                                style = WAKTypography.buttonStyle
                            )
                            WAKText(
                                text = "${operationState?.successValue?.priceLabel.orEmpty()} ",
                                style = WAKTypography.buttonBoldStyle
                            )
                        }
                        // Clickable only once an item exists. Padding comes after clickable in the
                        // chain, so the padded area is part of the touch target.
                        Row(
                            modifier = Modifier
                                .skeletonGray100(padded = item == null)
                                .then(if (item != null) Modifier.clickable { onClick() } else Modifier)
                                .clip(RoundedCornerShape(4.dp))
                                .padding(top = Paddings.medium, end = Paddings.large, bottom = Paddings.medium),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            WAKText(
                                text = wishList?.priceData?.suffix,
                                style = WAKTypography.buttonStyle
                            )
                            Spacer(modifier = Modifier.width(Paddings.small))
                            // The tooltip icon gets a circular clip and no content description. A
                            // missing URL becomes an empty string.
                            WAKImage(
                                imageUrl = wishList?.priceData?.tooltipIcon.orEmpty(),
                                modifier = Modifier.clip(CircleShape),
                                contentDescription = null,
                                content = {}
                            )
                        }
                    } else {
                        // Replaces the whole price block when the successful result is
                        // unavailable.
                        WAKText(
                            text = RemoteConfigKeys.offerUnavailableText(),
                            textAlign = TextAlign.End,
                            style = WAKTypography.buttonStyle
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .skeletonGray100(padded = item == null),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = WAKColors.themeColor6()
            ) {
                // Shows the checked price once a success value exists, otherwise the wish list's
                // generic check-price label.
                WAKText(
                    text = operationState?.successValue?.priceLabel ?: wishList?.checkPriceLabel,
                    modifier = Modifier.padding(Paddings.large),
                    style = WAKTypography.buttonStyle
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The label and style use different tests. A null or in-progress state gets
            // checkOfferText with the Reservation style. An available success gets customLabel, or
            // an empty string if that is missing. An unavailable success gets checkOfferText with
            // the Primary style.
            WAKButton(
                text = if (operationState?.successValue?.isUnavailable() == false) {
                    wishList?.customLabel ?: ""
                } else {
                    RemoteConfigKeys.checkOfferText()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .skeletonGray100(padded = item == null),
                style = if (operationState?.successValue?.isUnavailable() == true) {
                    WAKButtonStyle.Primary
                } else {
                    WAKButtonStyle.Reservation
                },
                onClick = {
                    if (item != null) {
                        // The action is built and run at once. Its flag is true unless the success
                        // value is unavailable, so it is also true when there is no result yet.
                        WishListItemAction(operationState?.successValue?.isUnavailable() != true, item, viewModel)()
                    }
                },
                enabled = item != null && operationState !is OperationState.InProgress
            )
        }
    }
}
