package pl.tallatix.ui.features.offer.listing

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError

private class DeepLinkErrorHandler(
    private val viewModel: OfferListingViewModel,
    private val country: String,
    private val departureCity: String,
    private val destinationCountry: String,
    private val id: String
) : (ErrorDetails) -> Unit {
    override fun invoke(errorDetails: ErrorDetails) {
        val exception = errorDetails.exception
        // Logging depends on shouldShowError, but the loading state and error list below are
        // updated for every error.
        if (exception.shouldShowError()) {
            viewModel.errorLogger.logError(
                exception,
                "plp:_main_view",
                "deeplink"
            )
        }

        viewModel.loadingState.onError(exception)

        //closing the progress dialog
        viewModel.loadingState.hideProgress()

        // Appends rather than replaces, so earlier errors stay listed; the retry repeats this
        // deep-link resolution.
        viewModel.errors.update {
            it.apply {
                add(
                    ErrorWithRetryFunction(
                        errorDetails,
                        retry = DeepLinkRetry(
                            viewModel, country, departureCity, destinationCountry, id
                        )
                    )
                )
            }
        }
    }
}
