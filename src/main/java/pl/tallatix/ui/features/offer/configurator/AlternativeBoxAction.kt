/*
 * Adapts a click on an alternative type into a function value that forwards it to the view model.
 */
package pl.tallatix.ui.features.offer.configurator

import pl.tallatix.ui.features.offer.model.OfferAlternativeType

class AlternativeBoxAction(
    private val model: OfferConfiguratorViewModel
) : (OfferAlternativeType) -> Unit {
    override fun invoke(type: OfferAlternativeType) {
        model.onAlternativeBoxClicked(type)
    }
}
