/*
 * Callback that reads a phone number string resource through the dispatcher's context and passes
 * it to dialPhone.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.R

internal class NavigateToDialAction(
    private val viewModel: OrderDetailsViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.navigationDispatcher.dialPhone(
            viewModel.navigationDispatcher.context.getString(R.string.orders_whatsapp_phone_number)
        )
    }
}
