/*
 * Draws a tooltip for an opinion in two ways. The no-argument invoke forwards to OpinionTooltip.
 * The invoke that takes an AnimatedVisibilityScope builds a rounded, tinted row itself, holding
 * clickable text and a close button. Both read the same constructor values, and in both onUrlClick
 * receives a plain string.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import pl.tallatix.ui.R
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonStyle

internal class OpinionTooltipContent(
    private val modifier: Modifier,
    private val isExpanded: Boolean,
    private val text: FormattedTextUI,
    private val onUrlClick: (String) -> Unit,
    private val onCloseClick: () -> Unit,
) {
    /**
     * Forwards the arguments unchanged to OpinionTooltip, so the call can be passed as a value.
     */
    @Composable
    operator fun invoke() {
        // OpinionTooltip hands back a link object, and only its url is passed to the String
        // callback stored here.
        OpinionTooltip(
            modifier = modifier,
            isExpanded = isExpanded,
            text = text,
            onUrlClick = { onUrlClick(it.url) },
            onCloseClick = onCloseClick,
        )
    }


    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Box(
            modifier = modifier,
        ) {
            // The text is converted once and also used by the click handler, so an offset from
            // ClickableText indexes the same string that was drawn.
            val annotatedString = text.toAnnotatedString(WAKTypography.captionBoldStyle)
            Row(
                modifier = Modifier.background(WAKColors.themeColor6, RoundedCornerShape(8.dp)),
            ) {
                // A tap looks up "URL" annotations that cover exactly that character offset. A tap
                // on plain text finds none and calls nothing, and when ranges overlap only the
                // first match is used.
                ClickableText(
                    text = annotatedString,
                    style = WAKTypography.captionBoldStyle,
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = Paddings.c,
                            top = 12.dp,
                            end = 24.dp,
                            bottom = 12.dp,
                        ),
                    onClick = { offset ->
                        annotatedString.getStringAnnotations("URL", offset, offset)
                            .firstOrNull()
                            ?.also { onUrlClick(it.item) }
                    },
                )
                // The text has a weight, so it is measured after this icon and takes the width
                // that is left. Its 24dp end padding keeps it off the icon.
                WAKIconButton(
                    icon = painterResource(R.drawable.ic_thin_small_x_24_px),
                    style = WAKIconButtonStyle.WithoutBackground,
                    onClick = onCloseClick,
                )
            }
        }
    }

}
