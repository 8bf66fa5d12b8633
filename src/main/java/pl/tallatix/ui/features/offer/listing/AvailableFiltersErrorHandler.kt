package pl.tallatix.ui.features.offer.listing

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError

private class AvailableFiltersErrorHandler(
    private val viewModel: OfferListingViewModel,
    private val reload: Boolean,
) : (ErrorDetails) -> Unit {

    override fun invoke(errorDetails: ErrorDetails) {
        val error = errorDetails.exception
        // Only errors passing shouldShowError are logged. The error is still shown for every
        // error.
        if (error.shouldShowError()) {
            viewModel.analytics.logError(exception = error, screenName = "pdp:_filters")
        }
        viewModel.uiErrors.showError(error)
        viewModel.uiErrors.reset()

        viewModel.errorsWithRetry.update { list ->
            list.apply {
                // A retry entry is added only while no listing state is available. Otherwise the
                // error is surfaced only through uiErrors.
                if (viewModel.listingState.value.valueIfAvailable == null) {
                    add(
                        ErrorWithRetryFunction(
                            error = errorDetails,
                            onRetryClick = ReloadFiltersAction(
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
