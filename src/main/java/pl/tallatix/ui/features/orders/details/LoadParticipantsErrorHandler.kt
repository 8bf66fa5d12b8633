/*
 * Handles a failed participants load by logging the exception to analytics only if shouldShowError
 * allows; it does not touch the transaction.
 */
package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.errors.shouldShowError

internal class LoadParticipantsErrorHandler(private val viewModel: OrderDetailsViewModel) :
    (ErrorDetails) -> Unit {

    override fun invoke(errorDetails: ErrorDetails) {
        val error = errorDetails.exception
        if (error.shouldShowError()) {
            viewModel.analytics.logException(error, "client_account:_participants")
        }
    }
}
