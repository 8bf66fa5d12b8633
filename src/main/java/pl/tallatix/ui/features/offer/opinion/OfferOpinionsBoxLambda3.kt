package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.SkeletonPlaceholder

internal object OfferOpinionsBoxLambda3 {
    /**
     * A single shared instance, so every caller receives the same lambda showing
     * SkeletonPlaceholder.
     */
    val instance = @Composable { SkeletonPlaceholder() }
}
