/*
 * Exposes the view model's loadSaleRoomDetails call as a no-argument function value.
 */
package pl.tallatix.ui.features.orders.details

internal class LoadSaleRoomDetailsAction(private val model: OrderDetailsViewModel) : (() -> Unit)

{
    override fun invoke() {
        model.loadSaleRoomDetails()
    }
}
