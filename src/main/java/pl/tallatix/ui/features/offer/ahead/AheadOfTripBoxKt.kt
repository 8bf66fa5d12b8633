/*
 * Draws a rounded, tinted card with a title and a list of tips taken from an OperationState, and
 * uses the same layout for loading and loaded states. While the state has no success value, the
 * title and each row pass a loading flag to skeletonGray100, so they show as skeleton blocks in
 * place of text. Once tips arrive, each row becomes clickable and passes its tip to onTipClick,
 * and dividers separate the rows.
 */
package pl.tallatix.ui.features.offer.ahead

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.ahead.model.AheadOfTripUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKText

@Composable
fun AheadOfTrip(
    aheadOfTripTips: OperationState<AheadOfTripUI>,
    onTipClick: (AheadOfTripUI.TipUI) -> Unit
) {
    // successValue stays null until the state holds a result, so a null ui drives both the
    // skeleton title and the placeholder rows below.
    val ui = aheadOfTripTips.successValue
    Box(
        Modifier
            .background(
                WAKColors.themeColor25,
                RoundedCornerShape(12.dp)
            ), Alignment.TopStart
    ) {

        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Paddings.c, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title text may be null while loading, so the skeleton is given a minimum width
            // of 128dp to stay visible without text.
            WAKText(
                ui?.title,
                Modifier
                    .padding(bottom = Paddings.small)
                    .skeletonGray100(Modifier.widthIn(min = 128.dp), aheadOfTripTips.successValue == null),
                style = WAKTypography.headlineLargeStyle
            )
            // Three placeholder rows are shown while the tips are loading
            val tips = ui?.tips ?: List(3){ null }
            tips.forEachIndexed { index, tip ->
                val modifier = if(tip != null) {
                    Modifier
                        .clickable { onTipClick.invoke(tip!!) }
                } else Modifier
                Column {
                    Box(
                        modifier = modifier
                            // Measure the content 32dp wider than the incoming max width
                            .layout { measurable, constraints ->
                                val placeable = measurable.measure(
                                    constraints.copy(maxWidth = 32.dp.roundToPx() + constraints.maxWidth)
                                )
                                // The layout reports the size it measured and places the content
                                // at the top-left, so any extra width goes past the right edge.
                                // For example, a 300dp max width allows the row to measure up to
                                // 332dp.
                                layout(placeable.width, placeable.height) {
                                    placeable.place(0, 0)
                                }
                            }
                            .fillMaxHeight(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Passing padded = tip == null turns the whole padded row into a skeleton
                        // block for placeholder entries.
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(Paddings.c)
                                .skeletonGray100(padded = tip == null),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) gives the label all the width the icon does not use,
                            // which keeps the arrow at the row's end.
                            WAKText(
                                tip?.label,
                                Modifier
                                    .weight(1f)
                                    .padding(end = Paddings.b),
                                style = WAKTypography.bodyLargeStyle
                            )
                            // With a null contentDescription, accessibility services treat the
                            // arrow as decoration only.
                            Icon(
                                painterResource(id = pl.tallatix.ui.R.drawable.ic_arrow_right),
                                contentDescription = null
                            )
                        }
                    }
                    // Dividers go only between rows: with three rows, lastIndex is 2, so dividers
                    // follow indexes 0 and 1.
                    if (index < tips.lastIndex) {
                        WAKDivider()
                    }
                }
            }
        }
    }
}
