/*
 * Handles a failed trip load by logging the exception to analytics only if shouldShowError allows;
 * unlike the documents handler, it leaves the transaction untouched.
 */
package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.errors.shouldShowError

internal class LoadMyTripErrorHandler(private val viewModel: OrderDetailsViewModel) :
    (ErrorDetails) -> Unit {

    override fun invoke(errorDetails: ErrorDetails) {
        val error = errorDetails.exception
        if (error.shouldShowError()) {
            viewModel.analytics.logException(error, "client_account:_my_trip")
        }
    }
}
