package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI

internal class PriceLabelWrapper(
    private val offerCheck: OfferCheckUI,
    private val `$changed`: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Calls PriceLabel again with the captured check. The changed argument is unused, and the
     * captured flags get bit 0x1.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        PriceLabel(offerCheck, composer, updateChangedFlags(this.`$changed` or 0x1))
    }
}
