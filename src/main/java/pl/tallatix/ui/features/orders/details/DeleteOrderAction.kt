/*
 * Exposes the view model's deleteOrder call as a no-argument function value.
 */
package pl.tallatix.ui.features.orders.details

internal class DeleteOrderAction(private val model: OrderDetailsViewModel) : (() -> Unit) {
    override fun invoke() {
        model.deleteOrder()
    }
}
