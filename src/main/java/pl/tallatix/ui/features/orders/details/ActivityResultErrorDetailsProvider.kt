package pl.tallatix.ui.features.orders.details

/**
 * Hands out the view model's shared provider, read anew at each invoke.
 */
class ActivityResultErrorDetailsProvider(private val viewModel: OrderDetailsViewModel) : Function0<ErrorDetailsProvider> {
  override fun invoke() = viewModel.errorDetailsProvider
}
