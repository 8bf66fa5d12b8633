package pl.tallatix.ui.features.orders.details

/**
 * Returns the same shared provider used by the open-document flow.
 */
class SaveDocumentErrorDetailsProvider(private val viewModel: OrderDetailsViewModel) : Function0<ErrorDetailsProvider> {
  override fun invoke() = viewModel.errorDetailsProvider
}
