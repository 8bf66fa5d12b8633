/*
 * Calls the view model's loadWeather with false, as a no-argument function value.
 */
package pl.tallatix.ui.features.orders.details

internal class LoadWeatherAction(private val model: OrderDetailsViewModel) : (() -> Unit)

{
    override fun invoke() {
        model.loadWeather(false)
    }
}
