package pl.tallatix.ui.features.menu.faq.question

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.features.menu.faq.section.model.FaqSectionDetailsUI.Question
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKText

/**
 * A null question renders a skeleton row that cannot be tapped.
 */
@Composable
internal fun FaqQuestionListItem(
    question: Question?,
    onClick: (Question) -> Unit,
) {
    // The click handler is attached only for a loaded question, so placeholder rows show no ripple
    // and never call onClick.
    Box(
        modifier = Modifier.fillMaxWidth()
            .then(
                if (question != null)
                    Modifier.clickable {
                        onClick(question)
                    } else
                    Modifier
            ),
    ) {
        Row(
            modifier = Modifier.padding(Paddings.medium).skeletonGray100(isActive = question == null),
            horizontalArrangement = Arrangement.spacedBy(Paddings.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight makes the title take the remaining width, so the 24dp arrow always stays
            // at the end.
            WAKText(
                text = question?.question,
                modifier = Modifier.weight(1f),
                style = WAKTypography.headlineSmallStyle,
            )
            // The arrow is decorative, with no content description, because the whole row carries
            // the action.
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = R.drawable.ic_arrow_next),
                contentDescription = null,
            )
        }
    }
}
