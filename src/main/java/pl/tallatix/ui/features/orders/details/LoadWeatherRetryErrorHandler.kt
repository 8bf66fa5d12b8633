/*
 * Logs the error's throwable to the view model's analytics under the same tag
 * LoadWeatherErrorHandler uses, and only when shouldShowError returns true.
 */
package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.errors.shouldShowError

class LoadWeatherRetryErrorHandler(private val viewModel: OrderDetailsViewModel) : Function1<ErrorDetails, Unit> {
  override fun invoke(errorDetails: ErrorDetails) {
    val exception = errorDetails.throwable
    if (exception.shouldShowError()) {
      viewModel.analytics.logException(exception, "client_account:_weather")
    }
  }
}
