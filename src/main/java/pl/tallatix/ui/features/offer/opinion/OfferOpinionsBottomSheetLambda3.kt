package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.skeletonPlaceholder

internal object OfferOpinionsBottomSheetLambda3 {
    /**
     * A single shared instance, so every caller receives the same lambda showing
     * skeletonPlaceholder.
     */
    val instance = @Composable { skeletonPlaceholder() }
}
