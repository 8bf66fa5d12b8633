/*
 * Clears the add view model's email toast flag when invoked as a zero-argument function.
 */
package pl.tallatix.ui.features.orders

import pl.tallatix.ui.features.orders.addOrder.OrderAddViewModel

class RemoveToastEmailToastFlag(
    private val model: OrderAddViewModel,
) : Function0<Unit> {
    override fun invoke() {
        model.removeToastEmailToastFlag()
    }
}
