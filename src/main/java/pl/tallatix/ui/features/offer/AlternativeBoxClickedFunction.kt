/*
 * Wraps a view-model call as a function object, so a click on an alternative box passes its type
 * to onAlternativeBoxClicked.
 */
package pl.tallatix.ui.features.offer

import pl.tallatix.ui.features.offer.model.OfferAlternativeType

class AlternativeBoxClickedFunction(
    private val viewModel: OfferViewModel
) : (OfferAlternativeType) -> Unit {

    override fun invoke(type: OfferAlternativeType){
        viewModel.onAlternativeBoxClicked(type)
    }
}
