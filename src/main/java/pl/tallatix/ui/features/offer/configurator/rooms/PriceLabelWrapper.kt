/*
 * Keeps an offer check and renders PriceLabel with it when invoked inside a composition.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI

internal class PriceLabelWrapper(
    private val offerCheck: OfferCheckUI
) {
    @Composable
    operator fun invoke() {
        PriceLabel(offerCheck)
    }
}
