package pl.tallatix.ui.features.menu.faq.question

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.features.menu.faq.section.model.FaqSectionDetailsUI.Question
import pl.tallatix.ui.features.menu.faq.section.model.FaqSectionDetailsUI.RelatedQuestion
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTextButtonSize

/**
 * A null question renders the loading state: skeleton title and answer, no related section, and a
 * disabled share button.
 */
@Composable
internal fun FaqQuestionBox(
    question: Question?,
    relatedLabel: String,
    shareLabel: String,
    onLinkClick: (String) -> Unit,
    onShareClick: (Question) -> Unit,
    onRelatedClick: (RelatedQuestion) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(Paddings.medium).verticalScroll(
            rememberScrollState()
        ),
    ) {
        WAKText(
            text = question?.question,
            style = WAKTypography.headlineSmallStyle,
            modifier = Modifier.fillMaxWidth()
                .skeletonGray100(isActive = question == null),
        )
        Spacer(modifier = Modifier.height(Paddings.medium))
        // An empty string stands in while loading so the answer block still lays out under its
        // skeleton.
        val answer =
            question?.answer?.toAnnotatedString(WAKTypography.buttonBoldStyle) ?: buildAnnotatedString { }

        ClickableText(
            text = answer,
            modifier = Modifier.fillMaxWidth()
                .skeletonGray100(isActive = question == null),
            style = WAKTypography.buttonBoldStyle
        ) {
            // The tap offset matches only a "URL" annotation that covers that character, so taps
            // on plain text do nothing.
            answer.getStringAnnotations(tag = "URL", start = it, end = it)
                .firstOrNull()?.let { annotation ->
                    onLinkClick(annotation.item)
                }
        }

        // The "== true" check hides the section both when the list is null and when it is empty.
        if (question?.relatedQuestions?.isNotEmpty() == true) {
            Spacer(modifier = Modifier.height(24.dp))
            WAKText(
                text = relatedLabel,
                style = WAKTypography.buttonStyle
            )
            // Related items are laid out in list order, and each tap passes that item's own entry.
            question.relatedQuestions?.forEach { relatedQuestion ->
                WAKText(
                    modifier = Modifier
                        .clickable { onRelatedClick(relatedQuestion) }
                        .clip(RoundedCornerShape(4.dp)),
                    text = relatedQuestion.question,
                    style = WAKTypography.buttonBoldStyle,
                    color = WAKColors.themeColor24()
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The button is disabled until the question loads, and onClick still checks for null
        // because the parameter is nullable inside the lambda.
        WAKTextButton(
            label = shareLabel,
            enabled = question != null,
            leftIcon = painterResource(id = R.drawable.ic_share_links),
            modifier = Modifier
                .layout { measurable, constraints ->
                    // Allow the button to extend over its horizontal padding on both sides.
                    val placeable = measurable.measure(
                        constraints.copy(
                            maxWidth = constraints.maxWidth +
                                WAKTextButtonSize.Small.horizontalPadding.roundToPx() * 2,
                        )
                    )
                    // The reported width is the widened measurement, which can be up to twice the
                    // small button's horizontal padding wider than the column allows.
                    layout(
                        placeable.width,
                        placeable.height,
                    ) {
                        placeable.placeRelative(0, 0)
                    }
                }
                .skeletonGray100(Modifier.width(104.dp), isActive = question == null)
                .align(Alignment.End),
            onClick = {
                question?.let(onShareClick)
            },
        )
    }
}
