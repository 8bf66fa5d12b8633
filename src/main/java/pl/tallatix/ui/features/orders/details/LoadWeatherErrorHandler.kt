/*
 * Handles a weather-loading error by logging its throwable to the view model's analytics, but only
 * when shouldShowError returns true.
 */
package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.errors.shouldShowError

class LoadWeatherErrorHandler(private val viewModel: OrderDetailsViewModel) : Function1<ErrorDetails, Unit> {
  override fun invoke(errorDetails: ErrorDetails) {
    val exception = errorDetails.throwable
    if (exception.shouldShowError()) {
      // Errors that fail the check are dropped without any log or message.
      viewModel.analytics.logException(exception, "client_account:_weather")
    }
  }
}
