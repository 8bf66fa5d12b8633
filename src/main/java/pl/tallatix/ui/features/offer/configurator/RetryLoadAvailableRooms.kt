/*
 * Retry callback that reloads the available rooms using the captured basic offer data.
 */
package pl.tallatix.ui.features.offer.configurator

import pl.tallatix.ui.features.offer.model.OfferBasicUI

internal class RetryLoadAvailableRooms(
    private val viewModel: OfferConfiguratorViewModel,
    private val basic: OfferBasicUI
) : () -> Unit {

    override fun invoke() {
        viewModel.loadAvailableRooms(basic)
    }
}
