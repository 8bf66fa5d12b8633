/*
 * Handles a countries loading failure reported as ErrorDetails. It logs the exception to analytics
 * only when shouldShowError allows, records it on the view model's transaction and finishes that
 * transaction. It then appends an error entry to initialSelectionState whose retry calls
 * loadCountriesFilter.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError

internal class CountriesErrorHandler(
    private val viewModel: SearchViewModel,
) : (ErrorDetails) -> Unit {
    override fun invoke(details: ErrorDetails) {
        details.exception.apply {
            if (shouldShowError) {
                viewModel.analytics.logError(this, "search:_main_view", "countries")
            }
        }.let {
            // The throwable is set whether or not it was logged, so the transaction records the
            // failure before it is finished.
            viewModel.transaction.setThrowable(it)
        }
        viewModel.transaction.finish()

        viewModel.initialSelectionState.update { errors ->
            errors.apply {
                add(
                    ErrorWithRetryFunction(
                        error = details,
                        onRetryClick = { viewModel.loadCountriesFilter() },
                    )
                )
            }
        }
    }
}
