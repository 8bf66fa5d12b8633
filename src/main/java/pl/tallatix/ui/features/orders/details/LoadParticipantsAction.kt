/*
 * Function object that calls loadParticipants on the captured view model when invoked.
 */
package pl.tallatix.ui.features.orders.details

internal class LoadParticipantsAction(private val viewModel: OrderDetailsViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.loadParticipants()
    }
}
