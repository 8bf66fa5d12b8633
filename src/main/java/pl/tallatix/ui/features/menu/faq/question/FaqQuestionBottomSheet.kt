package pl.tallatix.ui.features.menu.faq.question

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.features.menu.faq.section.model.FaqSectionDetailsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKText

/**
 * Header with a close button and title, a divider, then the question body. Every callback is
 * passed straight through, so this composable holds no state of its own.
 */
@Composable
fun FaqQuestionBottomSheet(
    question: FaqSectionDetailsUI.Question,
    title: String,
    shareLabel: String,
    relatedLabel: String,
    onLinkClick: (String) -> Unit,
    onShareClick: (String) -> Unit,
    onRelatedClick: (String) -> Unit,
    onCloseClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Paddings.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 48dp keeps the close button at the usual minimum touch-target size.
            IconButton(
                modifier = Modifier.size(48.dp),
                onClick = onCloseClick,
            ) {
                // With a null contentDescription, accessibility services read no label for this
                // icon.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    tint = WAKColors.themeColor18(),
                )
            }

            // weight(1f) gives the title all width left after the fixed button, so long titles
            // wrap rather than push the button out.
            WAKText(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = Paddings.extraLarge),
                text = title,
                style = WAKTypography.headlineSmallStyle,
                textAlign = TextAlign.Center,
            )
        }

        WAKDivider()

        FaqQuestionBox(
            question = question,
            onLinkClick = onLinkClick,
            onShareClick = onShareClick,
            onRelatedClick = onRelatedClick,
            relatedLabel = relatedLabel,
            shareLabel = shareLabel,
        )
    }
}
