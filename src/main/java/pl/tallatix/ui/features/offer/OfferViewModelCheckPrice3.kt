/*
 * Handles a failed price check by logging the exception to analytics when the error filter allows
 * it, with 404 passed as a status to ignore, and then choosing how to recover.
 */
package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.domain.errors.exceptions.HttpCommunicationException
import com.garlaro.android.arch.domain.errors.exceptions.IncorrectDataException
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowErrorIgnoring

internal class OfferViewModelCheckPrice3(
  private val viewModel: OfferViewModel,
  private val text: String,
  private val value1: String,
  private val value2: String
) {

  operator fun invoke(errorDetails: ErrorDetails) {
    val exception = errorDetails.exception
    if (exception.shouldShowErrorIgnoring(listOf(404))) {
      viewModel.analytics.logException(
        exception,
        "pdp:_main_view",
        "check"
      )
    }
    // Incorrect data or an HTTP 404 leads to the alternative-room check with text. Any other error
    // is added to favoritesState with a retry that calls checkPrice with value1, value2 and text,
    // in that order.
    if (exception is IncorrectDataException || (exception as? HttpCommunicationException)?.statusCode == 404) {
      viewModel.checkAlternativeRoom(text)
    } else {
      viewModel.favoritesState.update { current ->
        current.add(
          ErrorWithRetryFunction(
            errorDetails,
            OfferViewModelCheckPrice311(viewModel, value1, value2, text)
          )
        )
        current
      }
    }
  }
}
