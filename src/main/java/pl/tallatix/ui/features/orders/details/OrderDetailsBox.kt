/*
 * Renders an order's details panel from an OperationState and draws gray skeleton placeholders
 * whenever that state holds no success value. A status row and a clickable documents row come
 * first, then one label-and-value block per item, then tappable sections separated by dividers.
 * With no success value, the item and section lists fall back to four and seven null entries, so
 * the skeleton has roughly the shape of the loaded layout. Taps are passed to the caller's
 * callbacks. The map section's trailing content follows the second OperationState, mapDetails.
 * RightArrow supplies the trailing icon that all other sections use.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.orders.attentionColor1
import pl.tallatix.ui.features.orders.grayColor2
import pl.tallatix.ui.features.orders.grayColor3
import pl.tallatix.ui.features.orders.tipStyle
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.R
import pl.tallatix.ui.features.orders.details.model.OrderDetailsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

/*
 * In LOADING state show data imitation.
 */
@Composable
fun OrderDetailsBox(
    details: OperationState<OrderDetailsUI>,
    mapDetails: OperationState<Unit>,
    onDocumentsClick: () -> Unit,
    onSectionClick: (section: OrderDetailsUI.SectionType) -> Unit
) {
    // This flag is true for every state without a success value, not just for progress. Only the
    // status and documents rows use it. The item and section rows check their own null element
    // instead.
    val isLoading = details.successValue == null

    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.padding(horizontal = Paddings.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Status can be absent even after loading succeeds. In that case the image gets
            // orEmpty() for its URL and the text falls back to an empty AnnotatedString, so the
            // row still lays out.
            val detailsHighlight = details.successValue?.status
            WAKImage(
                imageUrl = detailsHighlight?.icon.orEmpty(),
                modifier = Modifier
                    .size(16.dp)
                    .skeletonGray100(padded = isLoading),
                content = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(WAKColors.grayColor2)
                    )
                }
            )
            Spacer(modifier = Modifier.width(Paddings.small))
            // The text is converted with buttonStyle and also rendered with buttonStyle, so the
            // annotated spans and the base style agree.
            Text(
                text = detailsHighlight?.text?.toAnnotatedString(WAKTypography.buttonStyle) ?: AnnotatedString(""),
                modifier = Modifier
                    .skeletonGray100(padded = isLoading)
                    .weight(1f),
                style = WAKTypography.buttonStyle
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The click handler is attached before any data check, so onDocumentsClick can fire even
        // while the row is still a skeleton.
        Row(
            Modifier
                .padding(horizontal = Paddings.medium)
                .clickable(onClick = { onDocumentsClick() }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val docsHighlight = details.successValue?.tripDocuments
            // This icon is 20dp, while the status and item icons are 16dp. The fallback box uses
            // themeColor13 instead of a gray.
            WAKImage(
                imageUrl = docsHighlight?.icon.orEmpty(),
                modifier = Modifier
                    .size(20.dp)
                    .skeletonGray100(padded = isLoading),
                content = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(WAKColors.themeColor13())
                    )
                }
            )
            Spacer(modifier = Modifier.width(Paddings.small))
            Text(
                docsHighlight?.text?.toAnnotatedString(WAKTypography.buttonBoldStyle) ?: AnnotatedString(""),
                modifier = Modifier
                    .skeletonGray100(padded = isLoading)
                    .weight(1f),
                style = WAKTypography.buttonBoldStyle
            )
        }

        // Four null entries stand in only when there is no success value. A loaded but empty list
        // renders no item rows at all. For example, loading shows four placeholder rows, while
        // success with two items shows exactly two.
        val items = details.successValue?.items ?: List(4) { null }
        items.forEach { item ->
            Spacer(modifier = Modifier.height(12.dp))
            // Each item renders as an icon-and-label row followed by a separate value line
            // underneath it.
            Row(
                modifier = Modifier.padding(horizontal = Paddings.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                WAKImage(
                    imageUrl = item?.icon.orEmpty(),
                    modifier = Modifier
                        .size(16.dp)
                        .skeletonGray100(padded = item == null),
                    content = {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(WAKColors.grayColor3)
                        )
                    }
                )
                Spacer(modifier = Modifier.width(Paddings.small))
                // The weight of 1f makes the label take all the width left after the 16dp icon and
                // the small spacer.
                Column(modifier = Modifier.weight(1f)) {
                    WAKText(
                        text = item?.label,
                        modifier = Modifier
                            .skeletonGray100(padded = item == null)
                            .fillMaxWidth(),
                        color = WAKColors.themeColor2,
                        style = WAKTypography.buttonBoldStyle
                    )
                }
            }
            // The value sits outside the Row and is indented by 40dp from the start. For a null
            // item it passes a 128dp width modifier to skeletonGray100 alongside the padded flag.
            WAKText(
                text = item?.value,
                modifier = Modifier
                    .padding(start = 40.dp)
                    .skeletonGray100(Modifier.width(128.dp), padded = item == null),
                style = WAKTypography.buttonBoldStyle
            )
        }
        Spacer(modifier = Modifier.height(Paddings.medium))

        // Seven null entries stand in when there is no success value. The list size also decides
        // where dividers go further down.
        val sections = details.successValue?.sections ?: List(7) { null }
        sections.forEachIndexed { i, section ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { section?.let { onSectionClick(section.type) } })
            ) {
                // The skeleton is applied to the whole padded row, not to each child, so a
                // placeholder section shows as one gray block.
                Row(
                    modifier = Modifier
                        .padding(Paddings.medium)
                        .fillMaxWidth()
                        .skeletonGray100(padded = section == null),
                    horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    WAKText(
                        text = section?.label,
                        modifier = Modifier.weight(1f),
                        style = WAKTypography.sectionTitleStyle
                    )

                    // A null section gives a null type, so placeholders never match Map and take
                    // the RightArrow branch. Only a loaded Map section reads mapDetails.
                    if (section?.type == OrderDetailsUI.SectionType.Map) {
                        // Each state of mapDetails swaps the trailing content: a theme-colored
                        // spinner, the arrow, a retry message, or a faint gray spinner. All but
                        // the arrow keep the medium padding.
                        mapDetails.When(
                            progressContent = { _, _ ->
                                Box(
                                    modifier = Modifier
                                        .padding(Paddings.medium)
                                        .size(15.dp)
                                ) {
                                    CircularProgressIndicator(color = WAKColors.themeColor2(), strokeWidth = 2.dp)
                                }
                            },
                            newContent = { RightArrow() },
                            errorContent = {
                                WAKText(
                                    modifier = Modifier
                                        .padding(Paddings.medium),
                                    text = stringResource(R.string.error_try_again),
                                    style = WAKTypography.tipStyle,
                                    color = WAKColors.attentionColor1
                                )
                            },
                            successContent = {
                                Box(
                                    modifier = Modifier
                                        .padding(Paddings.medium)
                                        .size(15.dp)
                                ) {
                                    CircularProgressIndicator(color = WAKColors.themeColor13().copy(alpha = 0.2f), strokeWidth = 2.dp)
                                }
                            }
                        )
                    } else RightArrow()
                }
            }

            // A divider is drawn only between neighbouring sections. Seven placeholders therefore
            // get six dividers, and a single section gets none.
            if (i < sections.size - 1) {
                WAKDivider(
                    modifier = Modifier
                        .padding(horizontal = Paddings.medium)
                )
            }
        }
    }
}

/**
 * The icon has a null contentDescription, so accessibility services treat it as decoration. The
 * row's label carries the meaning.
 */
@Composable
fun RightArrow() {
    Icon(
        painter = painterResource(id = R.drawable.ic_right),
        contentDescription = null
    )
}
