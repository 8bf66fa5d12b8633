package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.errors.shouldShowError

/**
 * Reports accommodation load errors to analytics when they should be shown.
 */
internal class AccommodationErrorHandler(private val viewModel: OrderDetailsViewModel) : (ErrorDetails) -> Unit {
    override fun invoke(details: ErrorDetails) {
        // Only the first component of the details is used.
        val (e) = details
        if (e.shouldShowError()) {
            // The tag keeps accommodation errors apart from other sections in analytics.
            viewModel.analytics.logException(e, "client_account:_accommodation")
        }
    }
}
