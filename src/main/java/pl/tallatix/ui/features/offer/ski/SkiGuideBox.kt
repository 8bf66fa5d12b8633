/*
 * Renders a rounded, tinted card that previews a ski guide. It shows the guide's title, the label
 * of its first section, and that section's paragraphs clipped to a set number of lines. An
 * end-aligned button then hands control back to the caller through onShowMoreClick. The card keeps
 * no state of its own, so expanding or navigating is left to the callback.
 */
package pl.tallatix.ui.features.offer.ski

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.features.offer.ski.model.SkiDetailsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTextButtonSize
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.features.common.WAKTextButton

@Composable
fun SkiGuideBox(
    skiGuide: SkiDetailsUI.SkiGuideUI,
    onShowMoreClick: () -> Unit,
) {
    Box(
        modifier = Modifier.background(
            color = WAKColors.themeColor25(), shape = RoundedCornerShape(12.dp)
        ), contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(Paddings.large)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            WAKText(text = skiGuide.title, style = WAKTypography.getHeadlineBoldStyle())
            // Only the first section is shown, and first() throws if sections is empty, so callers
            // must supply at least one.
            WAKText(
                text = skiGuide.sections.first().label,
                modifier = Modifier.padding(top = Paddings.large),
                style = WAKTypography.getSectionTitleStyle()
            )
            // Paragraphs are joined with a blank line between them, so ["A", "B"] becomes "A", an
            // empty line, then "B". The whole block is cut to skiGuide.maxLines and ends with an
            // ellipsis when it is longer.
            WAKText(
                text = skiGuide.sections.first().paragraphs.joinToString("\n\n"),
                modifier = Modifier.padding(top = Paddings.small),
                overflow = TextOverflow.Ellipsis,
                style = WAKTypography.getLabelBoldStyle(),
                maxLines = skiGuide.maxLines
            )
            // This button aligns itself to the end of the column, while the texts above stay at
            // the start.
            WAKTextButton(
                text = skiGuide.showMoreLabel,
                modifier = Modifier.align(Alignment.End),
                size = WAKTextButtonSize.Medium,
                onClick = onShowMoreClick,
                leadingIcon = painterResource(id = R.drawable.ic_chevron_down)
            )
        }
    }
}
