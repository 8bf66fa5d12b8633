/*
 * Content-type selector for the variants list that returns null for every item, placeholders
 * included.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI

object OfferConfiguratorVariantsDefaultContentType : (OfferConfiguratorVariantUI?) -> Any? {
    override fun invoke(item: OfferConfiguratorVariantUI?): Any? = null
}
