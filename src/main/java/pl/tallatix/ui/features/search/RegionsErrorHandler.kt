/*
 * Handles a failed regions load by tracking it to analytics when shouldShowError allows and
 * queuing a retryable error entry. Unlike the departures and participants handlers, it does not
 * touch the transaction.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError

internal class RegionsErrorHandler(
    private val viewModel: SearchViewModel,
    private val regionId: Int,
    private val selected: Boolean
) : (ErrorDetails) -> Unit {

    override fun invoke(details: ErrorDetails) {
        val exception = details.exception
        val shouldTrack = exception.shouldShowError()
        if (shouldTrack) {
            viewModel.analytics.trackError(
                exception,
                screen = "search:_main_view",
                metadata = "regions"
            )
        }
        // The retry lambda captures regionId and selected, so a retry reloads the same region with
        // the same flag.
        viewModel.initialSelectionState.update {
            it.add(
                ErrorWithRetryFunction(details) { viewModel.loadRegionsFilter(regionId, selected) }
            )
            it
        }
    }
}
