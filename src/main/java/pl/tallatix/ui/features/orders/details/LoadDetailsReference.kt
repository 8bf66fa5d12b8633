/*
 * Function object that calls loadDetails on the captured view model when invoked.
 */
package pl.tallatix.ui.features.orders.details

internal class LoadDetailsReference(private val model: OrderDetailsViewModel) : () -> Unit {

    override fun invoke() {
        model.loadDetails()
    }
}
