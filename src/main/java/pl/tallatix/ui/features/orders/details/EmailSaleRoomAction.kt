/*
 * Passes the given email string to the navigation dispatcher's sendEmail, as a one-argument
 * function value.
 */
package pl.tallatix.ui.features.orders.details

internal class EmailSaleRoomAction(private val model: OrderDetailsViewModel) : ((String) -> Unit)

{
  override fun invoke(email: String) {
    model.navigationDispatcher.sendEmail(email)
  }
}
