/*
 * Retry callback that holds an alternative type and, when invoked, calls onAlternativeBoxClicked
 * with it again, repeating the original click handling.
 */
package pl.tallatix.ui.features.offer.configurator

import pl.tallatix.ui.features.offer.model.OfferAlternativeType

// Ponawia obsługę kliknięcia w box alternatywy.
internal class OfferConfiguratorViewModelOnAlternativeBoxClicked2311(
    private val viewModel: OfferConfiguratorViewModel,
    private val alternativeType: OfferAlternativeType,
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.onAlternativeBoxClicked(alternativeType)
    }
}
