/*
 * A no-argument function giving the view model's errorDetailsProvider, read from the view model on
 * every call.
 */
package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

class LoadWeatherRetryErrorDetailsProvider(private val viewModel: OrderDetailsViewModel) : Function0<ErrorDetailsProvider> {
  override fun invoke() = viewModel.errorDetailsProvider
}
