/*
 * Wraps a callback as a function value that first runs it, then navigates back through the view
 * model's dispatcher.
 */
package pl.tallatix.ui.features.menu.faq.form

// Clears the form before navigating back.
internal class FaqFormConfirmAction(
    private val onConfirm: () -> Unit,
    private val viewModel: FaqFormViewModel,
) : () -> Unit {
    override fun invoke() {
        onConfirm()
        viewModel.navigationDispatcher.navigateBack()
    }
}
