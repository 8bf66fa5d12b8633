/*
 * Draws the offer summary card: a rounded box holding the title, duration, departure and transport
 * lines, the first description detail, and a show-more button that calls onShowMoreClick. A null
 * ui means loading: each element gets a skeletonGray100 modifier paired with ui == null, the
 * detail block is replaced by seven placeholder rows, and values fall back through safe calls.
 * With ui present, only the first detail is shown, with its content limited to expandableCount
 * lines.
 */
package pl.tallatix.ui.features.offer.description

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.features.common.spanStyle
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTextButtonSize
import pl.tallatix.ui.features.common.dp
import pl.tallatix.ui.features.common.WAKTextButton

/**
 * ui is nullable so one composable covers both states; the same order of title, three info lines,
 * detail block and button is laid out either way, and only the detail block is swapped.
 */
@Composable
fun DescriptionBox(
    ui: OfferBasicUI?,
    onShowMoreClick: () -> Unit,
) {
    // IntrinsicSize.Max sizes the box to its content's maximum intrinsic height;
    // RoundedCornerShape(10) rounds each corner by 10 percent of the shorter side.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .background(color = WAKColors.themeColor25, shape = RoundedCornerShape(10)),
    ) {
        // Children get Paddings.medium from spacedBy in addition to each child's own top padding,
        // so the gap between two lines is the sum of both.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.large.dp, vertical = Paddings.medium.dp),
            verticalArrangement = Arrangement.spacedBy(Paddings.medium.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title comes from ui.description.title; while ui is null the text passed is null
            // and the skeleton modifier is given a 130 by 24 dp box.
            WAKText(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .skeletonGray100(
                        conditionedModifier = Modifier
                            .width(130.dp)
                            .height(24.dp),
                        ui == null,
                    ),
                text = ui?.description?.title,
                style = WAKTypography.headlineLargeStyle,
            )
            // Duration line: the label is drawn in buttonBoldStyle, and withStyle switches only
            // the value to the five font properties taken from buttonStyle's spanStyle.
            Text(
                modifier = Modifier
                    .padding(top = Paddings.medium.dp)
                    .skeletonGray100(
                        conditionedModifier = Modifier
                            .width(120.dp)
                            .height(28.dp)
                            .padding(vertical = Paddings.medium),
                        ui == null,
                    ),
                text = buildAnnotatedString {
                    append(stringResource(R.string.offer_duration))
                    append(" ")
                    withStyle(
                        SpanStyle(
                            fontStyle = WAKTypography.buttonStyle.spanStyle.fontStyle,
                            fontWeight = WAKTypography.buttonStyle.spanStyle.fontWeight,
                            fontFamily = WAKTypography.buttonStyle.spanStyle.fontFamily,
                            letterSpacing = WAKTypography.buttonStyle.spanStyle.letterSpacing,
                            fontSize = WAKTypography.buttonStyle.spanStyle.fontSize,
                        )
                    ) {
                        // The value is the first configuration item of type Date, or an empty
                        // string when ui is null, no Date item exists, or its value is null.
                        append(ui?.configurationItems?.firstOrNull { it.type == OfferBasicUI.ConfigurationItem.Type.Date }?.value.orEmpty())
                    }
                },
                style = WAKTypography.buttonBoldStyle,
            )
            // Departure line, laid out and styled exactly like the duration line with the same 120
            // by 28 dp skeleton box.
            Text(
                modifier = Modifier
                    .padding(top = Paddings.medium.dp)
                    .skeletonGray100(
                        conditionedModifier = Modifier
                            .width(120.dp)
                            .height(28.dp)
                            .padding(vertical = Paddings.medium),
                        ui == null,
                    ),
                text = buildAnnotatedString {
                    append(stringResource(R.string.offer_departure))
                    append(" ")
                    withStyle(
                        SpanStyle(
                            fontStyle = WAKTypography.buttonStyle.spanStyle.fontStyle,
                            fontWeight = WAKTypography.buttonStyle.spanStyle.fontWeight,
                            fontFamily = WAKTypography.buttonStyle.spanStyle.fontFamily,
                            letterSpacing = WAKTypography.buttonStyle.spanStyle.letterSpacing,
                            fontSize = WAKTypography.buttonStyle.spanStyle.fontSize,
                        )
                    ) {
                        append(ui?.offerDepartureName)
                    }
                },
                style = WAKTypography.buttonBoldStyle,
            )
            // Transport line; same layout as above, reading the first Transport configuration item
            // instead of Date.
            Text(
                modifier = Modifier
                    .padding(top = Paddings.medium.dp)
                    .skeletonGray100(
                        conditionedModifier = Modifier
                            .width(120.dp)
                            .height(28.dp)
                            .padding(vertical = Paddings.medium),
                        ui == null,
                    ),
                text = buildAnnotatedString {
                    append(stringResource(R.string.offer_transport))
                    append(" ")
                    withStyle(
                        SpanStyle(
                            fontStyle = WAKTypography.buttonStyle.spanStyle.fontStyle,
                            fontWeight = WAKTypography.buttonStyle.spanStyle.fontWeight,
                            fontFamily = WAKTypography.buttonStyle.spanStyle.fontFamily,
                            letterSpacing = WAKTypography.buttonStyle.spanStyle.letterSpacing,
                            fontSize = WAKTypography.buttonStyle.spanStyle.fontSize,
                        )
                    ) {
                        append(ui?.configurationItems?.firstOrNull { it.type == OfferBasicUI.ConfigurationItem.Type.Transport }?.value.orEmpty())
                    }
                },
                style = WAKTypography.buttonBoldStyle,
            )
            if (ui != null) {
                with(ui.description) {
                    // == true folds the null from an empty details list into false, so first() on
                    // the next line only runs when a first element exists and its title is
                    // non-empty.
                    if (details.firstOrNull()?.title?.isNotEmpty() == true) {
                        WAKText(
                            modifier = Modifier.padding(top = Paddings.medium.dp),
                            text = ui.description.details.first().title,
                            style = WAKTypography.buttonStyle,
                        )
                    }
                    // When details is empty, an empty AnnotatedString is shown. expandableCount
                    // resolves against ui.description through the with scope.
                    Text(
                        modifier = Modifier.padding(top = Paddings.medium.dp),
                        text = details.firstOrNull()?.content?.toAnnotatedString(WAKTypography.buttonBoldStyle)
                            ?: AnnotatedString.Builder().toAnnotatedString(),
                        style = WAKTypography.buttonBoldStyle,
                        maxLines = expandableCount
                    )
                }
            } else {
                // Skeleton lines shown while the offer is still loading
                repeat(7) {
                    // Each row is padded by Paddings.small and given a full-width 14 dp skeleton;
                    // this call names padded instead of passing ui == null, since this branch only
                    // runs when ui is null.
                    Box(
                        modifier = Modifier
                            .padding(Paddings.small.dp)
                            .fillMaxWidth()
                            .skeletonGray100(
                                conditionedModifier = Modifier
                                    .fillMaxWidth()
                                    .height(14.dp),
                                padded = true,
                            ),
                    )
                }
            }
            // The button aligns to the end of the column and has no top padding, relying on
            // spacedBy for the gap. Its label is description.showMoreLabel, empty while ui is null
            // with a 160 by 32 dp skeleton box. onShowMoreClick is forwarded unchanged, so it is
            // wired in the loading state too.
            WAKTextButton(
                modifier = Modifier
                    .padding(top = 0.dp, bottom = Paddings.large.dp)
                    .align(Alignment.End)
                    .skeletonGray100(
                        conditionedModifier = Modifier
                            .width(160.dp)
                            .height(32.dp),
                        ui == null,
                    ),
                text = ui?.description?.showMoreLabel.orEmpty(),
                size = WAKTextButtonSize.Medium,
                onClick = onShowMoreClick,
                trailingIcon = painterResource(R.drawable.ic_chevron_16),
                textStyle = WAKTypography.buttonBoldStyle,
            )
        }
    }
}
