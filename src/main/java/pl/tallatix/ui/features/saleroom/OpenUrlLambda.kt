/*
 * Click handler that asks the view model's navigation dispatcher to open the franchise URL key.
 */
package pl.tallatix.ui.features.saleroom

import pl.tallatix.ui.utils.RemoteConfigKeys

internal class OpenUrlLambda(
    private val viewModel: SaleroomsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigationDispatcher.openUrl(RemoteConfigKeys.FRANCHISE_URL)
    }
}
