/*
 * Draws a Material Divider whose default color is the theme's themeColor13 and whose thickness is
 * a plain Float converted to dp.
 */
package pl.tallatix.ui.widgets

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.WAKColors

/**
 * The default thickness of 0f becomes 0.dp, which Material's Divider draws as a one-pixel
 * hairline.
 */
@Composable
fun WAKDivider(
    modifier: Modifier = Modifier,
    color: Color = WAKColors.themeColor13(),
    thickness: Float = 0f
) {
    Divider(
        color = color,
        modifier = modifier,
        thickness = thickness.dp
    )
}
