/*
 * Calls the add view model's sendActivationCodeEmail when invoked as a zero-argument function.
 */
package pl.tallatix.ui.features.orders

import pl.tallatix.ui.features.orders.addOrder.OrderAddViewModel

class OrderAddFirstStepAction(
    private val addViewModel: OrderAddViewModel,
) : Function0<Unit> {
    override fun invoke() {
        addViewModel.sendActivationCodeEmail()
    }
}
