/*
 * Forwards a latitude and longitude pair to the view model's navigation dispatcher.
 */
package pl.tallatix.ui.features.saleroom

internal class NavigateToSaleroomFunction(private val model: SaleroomsViewModel) : (Double, Double) -> Unit {

    override fun invoke(latitude: Double, longitude: Double) {
        model.navigationDispatcher.navigateTo(latitude, longitude)
    }
}
