/*
 * Sends a map error to analytics under a fixed map tag, but only when shouldShowError accepts its
 * exception; all other errors are dropped silently.
 */
package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.errors.shouldShowError

internal class OrderDetailsViewModelToMap4(
    private val viewModel: OrderDetailsViewModel,
) : Function1<ErrorDetails, Unit> {
    override fun invoke(errorDetails: ErrorDetails) {
        if (errorDetails.exception.shouldShowError()) {
            viewModel.analytics.logException(errorDetails.exception, "client_account:_map")
        }
    }
}
