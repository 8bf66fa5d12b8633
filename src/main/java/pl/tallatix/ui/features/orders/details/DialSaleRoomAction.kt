/*
 * Passes the given phone string to the navigation dispatcher's dialPhone, as a one-argument
 * function value.
 */
package pl.tallatix.ui.features.orders.details

internal class DialSaleRoomAction(private val model: OrderDetailsViewModel) : ((String) -> Unit)

{
    override fun invoke(phone: String) {
        model.navigationDispatcher.dialPhone(phone)
    }
}
