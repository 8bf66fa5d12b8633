/*
 * A callback that asks the offer view model to reload basic data.
 */
package pl.tallatix.ui.features.offer

class ReloadBasicDataAction(
    private val viewModel: OfferViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadBasicData()
    }
}
