/*
 * Handles a failed basic data load by logging the exception to analytics when the error filter
 * allows it. It then sets the exception on the view model's transaction, if any, before finishing
 * that transaction.
 */
package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.errors.shouldShowError

internal class OfferViewModelLoadBasicData4(
  private val viewModel: OfferViewModel
) {

  operator fun invoke(errorDetails: ErrorDetails) {
    val exception = errorDetails.exception
    if (exception.shouldShowError()) {
      viewModel.analytics.logException(
        exception,
        "pdp:_main_view",
        "basic"
      )
    }
    viewModel.transaction?.throwable = exception
    viewModel.transaction?.finish()
  }
}
