/*
 * Returns the view model's error details provider, read at each invoke rather than when
 * constructed.
 */
package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

internal class LoadDocumentsErrorDetailsProvider(private val viewModel: OrderDetailsViewModel) :
    () -> ErrorDetailsProvider {

    override fun invoke(): ErrorDetailsProvider = viewModel.errorDetailsProvider
}
