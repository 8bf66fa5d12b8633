package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import kotlin.jvm.internal.Lambda
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI

/**
 * Restart lambda for Variant. A restart repeats the selection state, id and variant captured at
 * the first call.
 */
internal class VariantComposableLambda(
    @JvmField val selected: Boolean,
    @JvmField val variantId: String,
    @JvmField val variant: OfferConfiguratorVariantUI?,
    @JvmField val viewModel: OfferConfiguratorVariantsViewModel,
    @JvmField val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Captured flags are reused with the lowest bit set. The changedFlags argument is ignored.
        OfferConfiguratorVariantsScreenKt.Variant(
            selected, variantId, variant, viewModel, composer,
            RecomposeScopeImplKt.updateChangedFlags(changed or 1)
        )
    }
}
