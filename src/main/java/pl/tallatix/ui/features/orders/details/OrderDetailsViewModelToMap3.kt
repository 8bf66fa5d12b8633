package pl.tallatix.ui.features.orders.details

/**
 * Each call returns the view model's error details provider, typed as Any.
 */
internal class OrderDetailsViewModelToMap3(
    private val viewModel: OrderDetailsViewModel,
) : Function0<Any> {
    override fun invoke(): Any = viewModel.errorDetailsProvider
}
