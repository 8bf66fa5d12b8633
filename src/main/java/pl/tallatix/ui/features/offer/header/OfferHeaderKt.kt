/*
 * Renders the header card of an offer screen in Jetpack Compose from several OperationState
 * inputs. OfferHeaderBox reads the basic offer data on each recomposition and treats a missing
 * success value as loading, drawing skeleton placeholders in place of the name, subname, labels,
 * code and rating badge. Below the header row it hands the same offer to Variants. Only once the
 * offer is loaded does it combine the alternative-variant and alternative-provider states to pick
 * an OfferAlternativeType for OfferAlternativeBox. User actions leave only through the callback
 * parameters, and the composable keeps no remembered state of its own.
 */
package pl.tallatix.ui.features.offer.header

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.alternative.OfferAlternativeBox
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI
import pl.tallatix.ui.features.offer.model.OfferAlternativeType
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.variants.Variants
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.FlowRow
import pl.tallatix.ui.widgets.WAKRatingStars
import pl.tallatix.ui.widgets.WAKText

/**
 * offerHeader drives all of the text. alternativeVariant and hasAlternativeProviders only decide
 * whether the alternative box shows and which type it gets. isAlternativeOperationLoading is only
 * checked for being InProgress, so its value type does not matter, which is why it takes a star
 * projection. onVariantClick may be null and is passed to Variants unchanged.
 */
@Composable
fun OfferHeaderBox(
    offerHeader: OperationState<OfferBasicUI>,
    alternativeVariant: OperationState<OfferConfiguratorVariantUI>,
    hasAlternativeProviders: OperationState<Boolean>,
    isAlternativeOperationLoading: OperationState<*>,
    onVariantClick: ((OfferBasicUI.ConfigurationItem) -> Unit)?,
    onAlternativeBtnClick: (OfferAlternativeType) -> Unit,
    onOpinionClick: () -> Unit,
) {
    // Any state without a success value counts as loading here, not just an in-progress one, so
    // the skeleton also shows when the offer failed to load.
    val loading = offerHeader.successValue == null
    Box(
        modifier = Modifier
            .background(WAKColors.themeColor25(), RoundedCornerShape(12.dp))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Paddings.large)
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = Paddings.large)
            ) {
                // weight with fill set to true lets this text column take all the width left over
                // after the rating badge column, so the badge keeps its own width at the end of
                // the row.
                Column(
                    modifier = Modifier
                        .weight(1f, true)
                        .padding(end = Paddings.medium)
                ) {
                    // The 256 dp width and the loading flag both go to skeletonGray100, so the
                    // placeholder has a fixed size while offerName is still null.
                    WAKText(
                        text = offerHeader.successValue?.offerName,
                        modifier = Modifier.skeletonGray100(Modifier.width(256.dp), loading),
                        style = WAKTypography.getDisplayMediumStyle()
                    )
                    WAKText(
                        text = offerHeader.successValue?.offerSubname,
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .skeletonGray100(Modifier.width(136.dp), loading),
                        color = WAKColors.themeColor31(),
                        style = WAKTypography.getCaptionBoldStyle()
                    )
                    // Stars and labels share one FlowRow with 2 dp spacing, so they move onto
                    // further lines when they don't fit. While loading, the whole group gets a
                    // single placeholder.
                    FlowRow(
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .skeletonGray100(Modifier.width(136.dp), loading),
                        horizontalSpacing = 2.dp,
                    ) {
                        // Stars are shown only for a positive rating
                        val stars = offerHeader.successValue?.offerTypeCategory?.toFloat() ?: 0f
                        // For example, an offerTypeCategory of 4 becomes 4f and shows the stars. A
                        // null category or an offer that isn't loaded yet becomes 0f and hides the
                        // whole group, including its caption.
                        if (stars > 0f) {
                            Row(
                                modifier = Modifier.height(20.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                WAKText(
                                    text = stringResource(R.string.rating),
                                    color = WAKColors.themeColor31(),
                                    style = WAKTypography.getCaptionBoldStyle(),
                                    modifier = Modifier.padding(end = Paddings.small)
                                )
                                // This reads offerTypeCategory again. It equals stars, because
                                // both come from the same successValue.
                                WAKRatingStars(
                                    rating = offerHeader.successValue?.offerTypeCategory?.toFloat() ?: 0f,
                                    modifier = Modifier.padding(end = 12.dp)
                                )
                            }
                        }
                        // Nothing is drawn for a null offer or a null label list. An empty
                        // backgroundColor falls back to themeColor24. Any other value is parsed
                        // with android.graphics.Color.parseColor and wrapped in a Compose Color.
                        offerHeader.successValue?.offerTypeLabels?.forEach { label ->
                            val labelColor = if (label.backgroundColor.isEmpty()) WAKColors.themeColor24() else ComposeColor(Color.parseColor(label.backgroundColor))
                            Box(modifier = Modifier
                                .padding(end = 12.dp)
                                .background(labelColor, RoundedCornerShape(2.dp))
                            ) {
                                // textColor follows the same rule. An empty string gives
                                // themeColor25, the same colour as the card background, and any
                                // other value is parsed.
                                WAKText(
                                    text = label.name,
                                    color = label.textColor.run { if (isEmpty()) WAKColors.themeColor25() else ComposeColor(Color.parseColor(label.textColor)) },
                                    style = WAKTypography.getCaptionStyle(),
                                    modifier = Modifier.padding(horizontal = Paddings.small, vertical = 2.dp)
                                )
                            }
                        }
                    }
                    // A null offerCode is formatted into R.string.oferta as an empty string, so
                    // this text is never null. The skeleton covers it while loading.
                    WAKText(
                        text = stringResource(R.string.oferta, offerHeader.successValue?.offerCode ?: ""),
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .skeletonGray100(Modifier.width(136.dp), loading),
                        color = WAKColors.themeColor31(),
                        style = WAKTypography.getCaptionBoldStyle()
                    )
                }
                val rating = offerHeader.successValue?.offerTypeRating
                // A null offerTypeRating (while loading) makes this check true, so the badge appears as
                // a skeleton. It is hidden only when a loaded value is exactly 0f.
                if (rating?.value != 0f) {
                    // clip comes before clickable so the click feedback stays inside the 4 dp
                    // rounded shape. The whole badge column calls onOpinionClick, including while
                    // the badge is still a skeleton.
                    Column(
                        modifier = Modifier.clip(RoundedCornerShape(4.dp)).clickable(onClick = onOpinionClick),
                        horizontalAlignment = Alignment.End
                    ) {
                        // The 40 dp square uses themeColor12 while loading and themeColor24 once
                        // loaded. skeletonGray100 is told to pad only while loading, and it uses
                        // the same rounded shape as the background.
                        Box(
                            modifier = Modifier
                                .background(
                                    if (loading) WAKColors.themeColor12() else WAKColors.themeColor24(),
                                    RoundedCornerShape(Paddings.medium)
                                )
                                .size(40.dp)
                                .skeletonGray100(padded = loading, shape = RoundedCornerShape(Paddings.medium)),
                        ) {
                            // A missing rating gives an empty label centred in the square.
                            WAKText(
                                text = rating?.valueLabel ?: "",
                                modifier = Modifier.align(Alignment.Center),
                                color = WAKColors.themeColor3(),
                                style = WAKTypography.getSectionTitleStyle()
                            )
                        }
                        // The opinions and rating captions below the square each get a 56 dp
                        // placeholder while rating is null during loading.
                        WAKText(
                            text = rating?.opinionsLabel,
                            modifier = Modifier
                                .padding(top = 2.dp)
                                .skeletonGray100(Modifier.width(56.dp), loading),
                            style = WAKTypography.getCaptionStyle()
                        )
                        WAKText(
                            text = rating?.ratingLabel,
                            modifier = Modifier
                                .padding(top = 2.dp)
                                .skeletonGray100(Modifier.width(56.dp), loading),
                            style = WAKTypography.getSubtitleStyle()
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            // Variants receives the possibly null offer and the optional click handler. It always
            // sits after a fixed 20 dp gap, whether the offer is loading or loaded.
            Variants(offerHeader.successValue, onVariantClick)
            val offer = offerHeader.successValue
            // The alternative box appears only for a loaded offer, and only once
            // alternativeVariant or hasAlternativeProviders holds a success value. A provider flag
            // of false still counts as present.
            if (offer != null && (alternativeVariant.successValue != null || hasAlternativeProviders.successValue != null)) {
                // A loaded alternative variant comes first and resolves the type from the offer's
                // departure id, catering id and date. If that expression is null, a provider flag
                // of true gives Provider, and false or missing gives Other. For example, with no
                // variant and hasAlternativeProviders set to false, the type is Other.
                val type = alternativeVariant.successValue?.resolveAlternativeType(offer.offerDepartureId, offer.offerDepartureCateringId, offer.offerDepartureDate) ?: if (hasAlternativeProviders.successValue == true) OfferAlternativeType.Provider else OfferAlternativeType.Other
                Spacer(modifier = Modifier.height(28.dp))
                // The box is disabled only while isAlternativeOperationLoading is InProgress.
                // Clicks come back through onAlternativeBtnClick with an OfferAlternativeType.
                OfferAlternativeBox(
                    type = type,
                    modifier = Modifier.padding(horizontal = Paddings.large),
                    disabled = isAlternativeOperationLoading is OperationState.InProgress,
                    onClick = onAlternativeBtnClick,
                )
            }
        }
    }
}
