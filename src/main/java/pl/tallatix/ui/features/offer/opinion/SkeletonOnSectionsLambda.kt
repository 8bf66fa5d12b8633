package pl.tallatix.ui.features.offer.opinion

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.utils.skeletonGray75
import pl.tallatix.ui.utils.skeletonGray50

// Draws the loading placeholders of the opinion sections and re-registers itself for recomposition.
internal class SkeletonOnSectionsLambda(
    private val changedFlags0x0: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Unlike the other restart lambdas, this one emits its content itself inside a restart group,
     * and needs a non-null composer.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val updatedFlags = updateChangedFlags(changedFlags0x0 or 0b0000_0001)
        // The group key must stay the same across compositions, or the stored group is dropped and
        // the placeholders are rebuilt.
        val restartComposer = composer.startRestartGroup(152300596)
        if (updatedFlags != 0 || !restartComposer.skipping) {
            // Each repeat block sits in its own replaceable group with a distinct key, so the
            // three shade runs are tracked apart.
            restartComposer.startReplaceableGroup(563398912)
            // The shade fades from gray100 to gray50. There are three, two and three rows of 36
            // dp, then a 14 dp bar and a 40 dp bar with wider horizontal padding.
            repeat(3) {
                Box(
                    Modifier
                        .padding(horizontal = Paddings.medium, vertical = Paddings.medium)
                        .skeletonGray100(Modifier.fillMaxWidth().height(36.dp), true),
                    restartComposer,
                    0
                )
            }
            restartComposer.endReplaceableGroup()
            restartComposer.startReplaceableGroup(563399290)
            repeat(2) {
                Box(
                    Modifier
                        .padding(horizontal = Paddings.medium, vertical = Paddings.medium)
                        .skeletonGray75(Modifier.fillMaxWidth().height(36.dp), true),
                    restartComposer,
                    0
                )
            }
            restartComposer.endReplaceableGroup()
            restartComposer.startReplaceableGroup(563399667)
            repeat(3) {
                Box(
                    Modifier
                        .padding(horizontal = Paddings.medium, vertical = Paddings.medium)
                        .skeletonGray50(Modifier.fillMaxWidth().height(36.dp), true),
                    restartComposer,
                    0
                )
            }
            restartComposer.endReplaceableGroup()
            Box(
                Modifier
                    .padding(horizontal = Paddings.large, vertical = Paddings.medium)
                    .skeletonGray100(Modifier.fillMaxWidth().height(14.dp), true),
                restartComposer,
                0
            )
            Box(
                Modifier
                    .padding(horizontal = Paddings.large, vertical = Paddings.medium)
                    .skeletonGray100(Modifier.fillMaxWidth().height(40.dp), true),
                restartComposer,
                0
            )
        } else {
            restartComposer.skipToGroupEnd()
        }
        // endRestartGroup returns null when nothing in the scope read state. Otherwise a new
        // lambda with the updated flags is stored so the block can restart on its own.
        restartComposer.endRestartGroup()?.updateScope(SkeletonOnSectionsLambda(updatedFlags))
    }
}
