package pl.tallatix.ui.features.offer.opinion

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.theme.WAKColors

/**
 * The formatted text with its links drawn in the link colour; a tapped link is handed on with its
 * text as the title.
 */
@Composable
fun FormattedTextBlock(
    block: FormattedTextUI,
    modifier: Modifier = Modifier,
    style: TextStyle,
    onUrlClick: (URLUI) -> Unit,
) {
    val text = block.toAnnotatedString(style, WAKColors.themeColor24())
    ClickableText(
        text = text,
        modifier = modifier,
        style = style,
        onClick = { offset ->
            text.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
                onUrlClick(URLUI(title = text.substring(it.start, it.end), url = it.item))
            }
        },
    )
}
