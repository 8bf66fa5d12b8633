/*
 * Exposes the view model's loadAccommodation call as a no-argument function value.
 */
package pl.tallatix.ui.features.orders.details

internal class LoadAccommodationAction(private val model: OrderDetailsViewModel) : (() -> Unit)

{
    override fun invoke() {
        model.loadAccommodation()
    }
}
