package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import pl.tallatix.ui.features.offer.listing.filters.model.FilterUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText

/**
 * Panel shown while the filter is expanded; its minus button collapses it.
 */
class FilterExpandedContent(
    private val filter: FilterUI,
    private val expandedState: MutableState<Boolean>
) {
    /**
     * The AnimatedVisibilityScope receiver arrives as the scope parameter.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Padding comes before background, so the bottom gap stays unpainted; the Int in
        // RoundedCornerShape is a corner percentage.
        Box(
            modifier = Modifier
                .padding(bottom = Paddings.medium)
                .background(WAKColors.themeColor6(), RoundedCornerShape(8)),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                verticalAlignment = Alignment.Top
            ) {
                // Weight takes the width left after the button, keeping the button at the end.
                WAKText(
                    filter.subTitle,
                    style = WAKTypography.captionBoldStyle,
                    modifier = Modifier
                        .weight(1f)
                        .padding(all = Paddings.medium)
                )

                // Writes false to the same state the caller uses to show this panel.
                WAKIconButton(
                    painterResource(R.drawable.minus_icon),
                    style = WAKIconButtonStyle.WithoutBackground,
                    onClick = FilterFlatRowCollapseAction(expandedState)
                )
            }
        }
    }
}
