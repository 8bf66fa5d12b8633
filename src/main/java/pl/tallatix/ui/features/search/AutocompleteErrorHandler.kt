/*
 * Handles a failed autocomplete request. When shouldShowError accepts the exception, it is logged
 * to analytics under the search main view with an autocomplete tag. In every case the error is
 * then appended to the view model's initial selection list, paired with a retry that reruns the
 * same query.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError

internal class AutocompleteErrorHandler(
    private val viewModel: SearchViewModel,
    private val query: String,
) : Function1<ErrorDetails, Unit> {
    override fun invoke(errorDetails: ErrorDetails) {
        val exception = errorDetails.exception
        if (shouldShowError(exception)) {
            viewModel.analytics.logError(
                exception,
                "search:_main_view",
                "autocomplete",
            )
        }

        // The error is stored even when logging was skipped, so a retry entry exists for every
        // failure.
        viewModel.initialSelectionState.update { errors ->
            errors.apply {
                add(
                    ErrorWithRetryFunction(errorDetails, RetryAutocompleteSearch(viewModel, query)),
                )
            }
        }
    }
}
