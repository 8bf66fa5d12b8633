package pl.tallatix.ui.features.orders.details

/**
 * Shares the view model's single provider with the other document actions.
 */
class OpenDocumentErrorDetailsProvider(private val viewModel: OrderDetailsViewModel) : Function0<ErrorDetailsProvider> {
  override fun invoke() = viewModel.errorDetailsProvider
}
