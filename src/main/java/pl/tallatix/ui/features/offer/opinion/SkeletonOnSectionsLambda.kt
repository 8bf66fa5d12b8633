/*
 * Draws ten loading placeholders straight into the caller's layout, with no container of its own.
 * The order is three 36 dp bars in gray100, two in gray75 and three in gray50, then a 14 dp line
 * and a 40 dp bar. Their stacking and spacing depend on the enclosing composable.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.utils.skeletonGray75
import pl.tallatix.ui.utils.skeletonGray50

// Draws the loading placeholders of the opinion sections.
internal class SkeletonOnSectionsLambda {
    @Composable
    operator fun invoke() {
        // The first group of 36 dp bars uses the darkest shade, and the two groups below it get
        // lighter.
        repeat(3) {
            Box(
                Modifier
                    .padding(horizontal = Paddings.medium, vertical = Paddings.medium)
                    .skeletonGray100(Modifier.fillMaxWidth().height(36.dp), true),
            )
        }
        // The middle group has only two bars, in the intermediate gray75 shade.
        repeat(2) {
            Box(
                Modifier
                    .padding(horizontal = Paddings.medium, vertical = Paddings.medium)
                    .skeletonGray75(Modifier.fillMaxWidth().height(36.dp), true),
            )
        }
        // The last three 36 dp bars use gray50, ending the fade from darker to lighter shades.
        repeat(3) {
            Box(
                Modifier
                    .padding(horizontal = Paddings.medium, vertical = Paddings.medium)
                    .skeletonGray50(Modifier.fillMaxWidth().height(36.dp), true),
            )
        }
        // A thin 14 dp line with wider Paddings.large side insets than the bars above it.
        Box(
            Modifier
                .padding(horizontal = Paddings.large, vertical = Paddings.medium)
                .skeletonGray100(Modifier.fillMaxWidth().height(14.dp), true),
        )
        // The final 40 dp bar shares the wider insets of the line above.
        Box(
            Modifier
                .padding(horizontal = Paddings.large, vertical = Paddings.medium)
                .skeletonGray100(Modifier.fillMaxWidth().height(40.dp), true),
        )
    }
}
