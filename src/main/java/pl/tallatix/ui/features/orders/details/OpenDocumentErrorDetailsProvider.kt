/*
 * Returns the view model's errorDetailsProvider each time this no-argument function is invoked.
 */
package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

class OpenDocumentErrorDetailsProvider(private val viewModel: OrderDetailsViewModel) : Function0<ErrorDetailsProvider> {
  override fun invoke() = viewModel.errorDetailsProvider
}
