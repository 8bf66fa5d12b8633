package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.SkeletonPlaceholder

internal object OfferOpinionsBottomSheetLambda4 {
    /**
     * Same content as Lambda3 but a separate object, never equal by reference.
     */
    val instance = @Composable { SkeletonPlaceholder() }
}
