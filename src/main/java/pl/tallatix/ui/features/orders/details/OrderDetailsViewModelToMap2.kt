package pl.tallatix.ui.features.orders.details

/**
 * Each call returns the view model's navigation dispatcher, typed as Any.
 */
internal class OrderDetailsViewModelToMap2(
    private val viewModel: OrderDetailsViewModel,
) : Function0<Any> {
    override fun invoke(): Any = viewModel.navigationDispatcher
}
