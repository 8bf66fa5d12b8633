package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda for the screen. It calls the screen again with the captured view model and flags.
 */
internal class OfferConfiguratorVariantsScreen4(
    @JvmField val viewModel: OfferConfiguratorVariantsViewModel,
    @JvmField val changed: Int,
    @JvmField val defaults: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The flags captured at the first call are reused with the lowest bit set. The incoming
        // changedFlags are ignored.
        val updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed or 1)
        val defaults = this.defaults
        OfferConfiguratorVariantsScreenKt.OfferConfiguratorVariantsScreen(viewModel, composer, updatedChanged, defaults)
    }
}
