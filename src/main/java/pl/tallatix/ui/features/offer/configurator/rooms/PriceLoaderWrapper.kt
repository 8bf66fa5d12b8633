package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class PriceLoaderWrapper(
    private val `$changed`: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * There are no arguments to carry, only the captured flags with bit 0x1 set.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        PriceLoader(composer, updateChangedFlags(this.`$changed` or 0x1))
    }
}
