/*
 * Handles a failed deep-link offer load. It logs the exception to analytics only when
 * shouldShowError allows it, then puts offerState into an error state. Finally it appends an error
 * entry whose retry repeats the same load with the country, cities and id this handler was built
 * with.
 */
package pl.tallatix.ui.features.offer.listing

import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError

internal class DeepLinkErrorHandler(
    private val viewModel: OfferListingViewModel,
    private val country: String,
    private val departureCity: String,
    private val destinationCountry: String,
    private val id: String?
) : (ErrorDetails) -> Unit {
    override fun invoke(errorDetails: ErrorDetails) {
        val exception = errorDetails.exception
        if (exception.shouldShowError()) {
            viewModel.analytics.logException(
                exception,
                "plp:_main_view",
                "deeplink"
            )
        }

        viewModel.offerState.value = OperationState.Error(errorDetails)

        // Each failure appends one more entry, and earlier entries are not removed here.
        viewModel.errorsWithRetry.update {
            it.apply {
                add(
                    ErrorWithRetryFunction(
                        errorDetails,
                        onRetryClick = DeepLinkRetry(
                            viewModel, country, departureCity, destinationCountry, id
                        )
                    )
                )
            }
        }
    }
}
