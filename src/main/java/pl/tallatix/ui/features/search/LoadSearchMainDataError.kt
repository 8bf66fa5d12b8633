/*
 * Handles a failed load of the main search data: it closes the view model's transaction with the
 * exception and queues an error with a retry action in initialSelectionState. The retry calls
 * loadSearchMainData on the same view model.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError

internal class LoadSearchMainDataError(
    private val viewModel: SearchViewModel,
) : (ErrorDetails) -> Unit {

    override fun invoke(error: ErrorDetails) {
        viewModel.apply {
            // Analytics gets the error only when shouldShowError accepts the exception.
            if (error.exception.shouldShowError()) {
                analytics.logError(
                    throwable = error.exception,
                    screenName = "search:_main_view",
                    reportingName = "main"
                )
            }
            transaction.setThrowable(error.exception)
            transaction.finish()
            // The error is appended to the existing list, not replacing earlier entries.
            initialSelectionState.update { list ->
                list.add(
                    ErrorWithRetryFunction(
                        details = error,
                        function = LoadSearchMainDataRetry(viewModel)
                    )
                )
                list
            }
        }
    }
}
