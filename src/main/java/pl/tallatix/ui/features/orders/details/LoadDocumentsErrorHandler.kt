/*
 * Handles a failed documents load: it logs the exception to analytics under a documents tag only
 * if shouldShowError allows, then stores it on the transaction whether logged or not.
 */
package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.errors.shouldShowError

internal class LoadDocumentsErrorHandler(private val viewModel: OrderDetailsViewModel) :
    (ErrorDetails) -> Unit {

    override fun invoke(errorDetails: ErrorDetails) {
        val error = errorDetails.exception
        if (error.shouldShowError()) {
            viewModel.analytics.logException(error, "client_account:_documents")
        }
        viewModel.transaction.throwable = error
    }
}
