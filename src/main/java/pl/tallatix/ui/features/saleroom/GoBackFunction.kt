/*
 * Asks the view model's navigation dispatcher to go back when invoked.
 */
package pl.tallatix.ui.features.saleroom

internal class GoBackFunction(private val model: SaleroomsViewModel) : () -> Unit {
    override fun invoke() {
        model.navigationDispatcher.navigateBack()
    }
}
