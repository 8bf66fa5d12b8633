/*
 * Works as a no-argument function that returns the view model's errorDetailsProvider, fetched anew
 * on every call.
 */
package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

class SaveDocumentErrorDetailsProvider(private val viewModel: OrderDetailsViewModel) : Function0<ErrorDetailsProvider> {
  override fun invoke() = viewModel.errorDetailsProvider
}
