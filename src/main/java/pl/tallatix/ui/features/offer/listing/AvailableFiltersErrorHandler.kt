/*
 * Handles a failed load of the available filters. It logs the exception when shouldShowError
 * allows it, and when no listing state is available it queues a retry entry that reruns the load.
 */
package pl.tallatix.ui.features.offer.listing

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError

internal class AvailableFiltersErrorHandler(
    private val viewModel: OfferListingViewModel,
    private val reload: Boolean,
) : (ErrorDetails) -> Unit {

    override fun invoke(errorDetails: ErrorDetails) {
        val error = errorDetails.exception
        // Only errors passing shouldShowError are logged.
        if (error.shouldShowError()) {
            viewModel.analytics.logException(error, "pdp:_filters")
        }

        // apply adds to the current list and hands the same instance back to update.
        viewModel.errorsWithRetry.update { list ->
            list.apply {
                // A retry entry is added only while no listing state is available.
                if (viewModel.offerState.value.valueIfAvailable == null) {
                    add(
                        ErrorWithRetryFunction(
                            error = errorDetails,
                            onRetryClick = ReloadAvailableFiltersAction(
                                viewModel = viewModel,
                                reload = reload,
                            ),
                        ),
                    )
                }
            }
        }
    }
}
