/*
 * Handles an error from loading ski details for a given month and day. Logging skips 404 responses
 * through shouldShowErrorIgnoring, and a retry entry is queued in favoritesState only for errors
 * other than incorrect data or an HTTP 404. The queued retry reloads the same month and day.
 */
package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.domain.errors.exceptions.HttpCommunicationException
import com.garlaro.android.arch.domain.errors.exceptions.IncorrectDataException
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowErrorIgnoring

class SkiDetailsErrorHandler(
    private val viewModel: OfferViewModel,
    private val month: Int,
    private val day: Int
) : ((ErrorDetails) -> Unit) {

    override fun invoke(err: ErrorDetails) {
        val errorCodeConfig = 404
        val exception = err.throwable
        // Logging is tagged with the main view key and "ski", and the 404 is passed as the ignored
        // code.
        if (exception.shouldShowErrorIgnoring(listOf(errorCodeConfig))) viewModel.analytics.logException(exception, "pdp:_main_view", "ski")
        // a missing offer is not retried
        if (exception !is IncorrectDataException && (exception !is HttpCommunicationException || exception.statusCode != errorCodeConfig)) {
            viewModel.favoritesState.update {
                it.apply {
                    add(
                        ErrorWithRetryFunction(
                            err,
                            SkiDetailsRetry(viewModel, month, day)
                        )
                    )
                }
            }
        }
    }
}
