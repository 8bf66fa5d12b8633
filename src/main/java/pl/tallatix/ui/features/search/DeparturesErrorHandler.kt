/*
 * Handles a failed departures load. It reports the exception to analytics only when
 * shouldShowError allows it, closes the view model's transaction with that exception, and queues
 * an error entry whose retry runs loadDeparturesFilter again.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError

internal class DeparturesErrorHandler(private val viewModel: SearchViewModel) :
    (ErrorDetails) -> Unit {

    override fun invoke(details: ErrorDetails) {
        val exception = details.exception
        val shouldTrack = exception.shouldShowError()
        if (shouldTrack) {
            viewModel.analytics.trackError(
                exception,
                screen = "search:_main_view",
                metadata = "departures"
            )
        }
        // The throwable is set before finish so that the closed transaction carries the failure.
        viewModel.transaction.setThrowable(exception)
        viewModel.transaction.finish()
        viewModel.initialSelectionState.update {
            it.add(ErrorWithRetryFunction(details, viewModel::loadDeparturesFilter))
            it
        }
    }
}
