package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.PicPlaceholder

internal object OfferOpinionsBottomSheetLambda1 {
    /**
     * A single shared instance, so every caller receives the same lambda showing PicPlaceholder.
     */
    val instance = @Composable { PicPlaceholder() }
}
