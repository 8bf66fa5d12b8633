/*
 * Wraps Material Text and passes every styling and line-limit argument through unchanged. The one
 * difference is the text itself, which may be null. The style defaults to the ambient
 * LocalTextStyle, so the text inherits the style of its surroundings unless one is given.
 */
package pl.tallatix.ui.widgets

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

/**
 * The app's text; a null text shows as empty, and an unspecified color takes the style's.
 */
@Composable
fun WAKText(
    text: String?,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    minLines: Int = 1,
    textDecoration: TextDecoration? = null,
) {
    // A null text becomes an empty string here, so callers never need their own null check.
    Text(
        text = text.orEmpty(),
        modifier = modifier,
        color = color,
        style = style,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
        minLines = minLines,
        textDecoration = textDecoration,
    )
}
