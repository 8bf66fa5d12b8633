package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restarts SkeletonOnOpinions when its recompose scope is invalidated.
internal class SkeletonOnOpinionsLambda(
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Only the flags are captured. Bit 0 is forced on before every restart so the skeleton is
        // redrawn.
        SkeletonOnOpinions(composer, updateChangedFlags(changedFlags or 0b0000_0001))
    }
}
