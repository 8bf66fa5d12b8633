package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

/**
 * Each call returns the view model's error details provider, as its own type.
 */
internal class OrderDetailsViewModelToMap3(
    private val viewModel: OrderDetailsViewModel,
) : Function0<ErrorDetailsProvider> {
    override fun invoke(): ErrorDetailsProvider = viewModel.errorDetailsProvider
}
