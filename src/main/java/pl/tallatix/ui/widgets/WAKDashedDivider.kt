/*
 * Draws a horizontal divider one dp high whose background is painted in the given DottedShape. The
 * thickness value is converted to dp before it is passed to that shape, so the default of 10
 * becomes 10 dp.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import pl.tallatix.ui.theme.WAKColors

@Composable
fun WAKDashedDivider(
    modifier: Modifier = Modifier,
    color: Color = WAKColors.themeColor13(),
    thickness: Float = 10f,
) {
    Box(
        modifier =
            modifier
                .height(1.dp)
                .background(color, DottedShape(thickness.dp)),
    )
}
