/*
 * Draws a rounded header showing the selected section's formatted text next to a close button. The
 * caller owns selectedSection, which this code both reads and clears: the button writes null into
 * it, and the caller can react to that change. As an extension on AnimatedVisibilityScope, it can
 * only be called from inside animated-visibility content.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.common.model.FormattedTextUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonStyle

// Header with the selected section text and a close button, shown above the opinions list.
@Composable
internal fun AnimatedVisibilityScope.OpinionsListSection(
    selectedSection: MutableState<FormattedTextUI?>
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Fixed 12 dp gap between the content above and the tinted box.
        Spacer(Modifier.height(12.dp))
        // RoundedCornerShape with an Int takes a percentage of the shorter side, so a 50 dp tall
        // box gets 4 dp corners.
        Box(
            modifier = Modifier.background(
                color = WAKColors.themeColor6(),
                shape = RoundedCornerShape(8)
            )
        ) {
            // spacedBy puts a Paddings.large gap between the text and the close button.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Paddings.large)
            ) {
                // weight(1f) gives the text the width left over after the button, so long text
                // wraps instead of pushing the button out. A null selection renders an empty
                // string, so the header keeps its layout with no text.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(Paddings.small),
                    text = selectedSection.value?.toAnnotatedString(
                        baseStyle = WAKTypography.captionBoldStyle
                    ) ?: buildAnnotatedString { },
                    style = WAKTypography.getCaptionBoldStyle()
                )
                // Clearing the shared state is the only action of this header.
                WAKIconButton(
                    icon = painterResource(id = R.drawable.ic_close),
                    style = WAKIconButtonStyle.WithoutBackground,
                    onClick = { selectedSection.value = null }
                )
            }
        }
    }
}
