package pl.tallatix.ui.features.offer.listing

import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowErrorIgnoring
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

internal class OffersErrorHandler(
    private val viewModel: OfferListingViewModel,
    private val uiState: OfferListingUI?,
    private val loadType: OfferListingViewModel.LoadOfferType,
    private val key: String,
) : (ErrorDetails) -> Unit {

    override fun invoke(errorDetails: ErrorDetails) {
        val error = errorDetails.exception
        // Errors caused by coroutine cancellation are dropped entirely: there is no log or retry
        // entry. The check compares the cause's class simple name as a string.
        if (error.cause?.javaClass?.simpleName != "JobCancellationException") {
            if (error.shouldShowErrorIgnoring(emptyList())) {
                viewModel.analytics.logException(
                    error,
                    "plp:_main_view",
                    "app",
                )
            }
            viewModel.errorsWithRetry.update { list ->
                list.apply {
                    // When an earlier uiState exists, offerState is set back to Success with it.
                    uiState?.let {
                        viewModel.offerState.update {
                            OperationState.Success(uiState)
                        }
                    }
                    // The key is "Listing" plus the page cursor, and a null uiState gives plain
                    // "Listing". The matchers depend on this format.
                    add(
                        ErrorWithRetryFunction(
                            error = errorDetails,
                            ignorable = true,
                            key = "Listing${uiState?.nextPageKey.orEmpty()}",
                            onRetryClick = RetryLoadOffers(
                                viewModel = viewModel,
                                loadType = loadType,
                                key = key,
                                uiState = uiState,
                            ),
                        ),
                    )
                }
            }
        }
    }
}
