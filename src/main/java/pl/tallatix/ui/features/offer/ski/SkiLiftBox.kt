/*
 * Draws the ski-lift card from an OperationState. Once a success value exists, it lists each lift
 * section's title followed by rows of icon, text and value. Until then it lays out a fixed
 * skeleton of placeholders, so the card keeps a similar shape while loading. The loaded and
 * loading paths share the same composables, with null entries standing in for missing data. Each
 * element's skeletonGray100 padded flag is set when its own data is null.
 */
package pl.tallatix.ui.features.offer.ski

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.ski.model.SkiDetailsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.features.common.getSuccessValue
import pl.tallatix.ui.features.common.WAKImage

@Composable
fun SkiLiftBox(
    skiDetails: OperationState<SkiDetailsUI>,
) {
    Box(
        modifier = Modifier.background(
            color = WAKColors.themeColor25(), shape = RoundedCornerShape(12.dp)
        ), contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.large),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // This is null while the state holds no success value.
            val skiLift = skiDetails.getSuccessValue()?.skiLift
            // Without data this falls back to two null sections, and each later gets three null
            // label rows, so the loading card shows 2 titles and 6 rows.
            val liftSections =
                skiLift?.sections ?: List(2) { null }
            // The padded flag follows the state's successValue rather than skiLift itself, and the
            // 128 dp width is passed as the conditioned modifier.
            WAKText(
                text = skiLift?.title, modifier = Modifier.skeletonGray100(
                    conditionedModifier = Modifier.width(128.dp),
                    padded = skiDetails.successValue == null
                ), style = WAKTypography.getHeadlineBoldStyle()
            )
            liftSections.forEach { it ->
                WAKText(
                    text = it?.title,
                    modifier = Modifier
                        .padding(top = Paddings.large)
                        .skeletonGray100(
                            conditionedModifier = Modifier.width(56.dp),
                            padded = it == null
                        ),
                    style = WAKTypography.getTitleMediumStyle()
                )
                // A loaded section uses its own labels, while a null section gets three null
                // labels.
                val liftLabels = it?.labels ?: List(3) { null }
                // This lambda's it shadows the section's it, so inside the row it refers to a
                // label.
                liftLabels.forEach { it ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = Paddings.large)
                            .skeletonGray100(padded = it == null),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A missing icon becomes an empty URL, and the empty placeholder lambda
                        // draws nothing in its place.
                        WAKImage(
                            imageUrl = it?.icon ?: "",
                            modifier = Modifier.size(24.dp),
                            contentScale = ContentScale.Crop,
                            placeholder = {}
                        )
                        // weight(1f) gives this text all the width left after the icon and the
                        // value, which pushes the value to the row's end.
                        WAKText(
                            text = it?.text,
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = Paddings.medium),
                            color = WAKColors.themeColor17(),
                            style = WAKTypography.getLabelBoldStyle()
                        )
                        WAKText(
                            text = it?.value,
                            color = WAKColors.themeColor17(),
                            style = WAKTypography.getLabelBoldStyle()
                        )
                    }
                }
            }
        }
    }
}
