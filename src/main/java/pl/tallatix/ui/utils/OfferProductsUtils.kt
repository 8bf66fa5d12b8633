/*
 * Supplies the offer products helper through composition, falling back to OfferProductsHelperImpl
 * without a provider.
 */
package pl.tallatix.ui.utils

import androidx.compose.runtime.staticCompositionLocalOf
import pl.tallatix.ui.features.offer.OfferProductsHelper
import pl.tallatix.ui.features.offer.OfferProductsHelperImpl

val LocalOfferProducts = staticCompositionLocalOf<OfferProductsHelper> { OfferProductsHelperImpl() }
