package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.PicPlaceholder

internal object OfferOpinionsBoxLambda2 {
    /**
     * Same content as box Lambda1 but a separate object, never equal by reference.
     */
    val instance = @Composable { PicPlaceholder() }
}
