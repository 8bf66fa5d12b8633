package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

/**
 * Supplies the error details provider when loading the order details.
 */
internal class DetailsErrorDetailsProvider(private val viewModel: OrderDetailsViewModel) : () -> ErrorDetailsProvider {
    override fun invoke(): ErrorDetailsProvider {
        // Read on each call, so the view model's current provider is returned.
        return viewModel.errorDetailsProvider
    }
}
