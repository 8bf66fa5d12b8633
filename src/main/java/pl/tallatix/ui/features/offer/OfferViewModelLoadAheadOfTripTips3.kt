/*
 * Handles a failed load of pre-trip tips by logging the exception to analytics under "before_trip"
 * when the error filter allows it. It then always adds an error entry to favoritesState whose
 * retry reloads the tips with the same three numbers.
 */
package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError

internal class OfferViewModelLoadAheadOfTripTips3(
  private val viewModel: OfferViewModel,
  private val first: Int,
  private val second: Int,
  private val third: Int
) {

  operator fun invoke(errorDetails: ErrorDetails) {
    val exception = errorDetails.exception
    if (exception.shouldShowError()) viewModel.analytics.logException(exception, "pdp:_main_view", "before_trip")
    viewModel.favoritesState.update { current ->
      current.add(
        ErrorWithRetryFunction(
          errorDetails,
          OfferViewModelLoadAheadOfTripTips311(viewModel, first, second, third)
        )
      )
      current
    }
  }
}
