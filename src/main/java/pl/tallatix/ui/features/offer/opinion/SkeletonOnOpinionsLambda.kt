package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composable


// Draws SkeletonOnOpinions again with the arguments it captured.
internal class SkeletonOnOpinionsLambda {
    @Composable
    operator fun invoke() {
        SkeletonOnOpinions()
    }
}
