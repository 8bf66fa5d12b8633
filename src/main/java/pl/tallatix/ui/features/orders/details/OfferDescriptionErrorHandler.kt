package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.errors.shouldShowError

/**
 * Reports offer description load errors to analytics when they should be shown.
 */
internal class OfferDescriptionErrorHandler(private val viewModel: OrderDetailsViewModel) : (ErrorDetails) -> Unit {
    override fun invoke(details: ErrorDetails) {
        // Only the first component of the details is used.
        val (e) = details
        if (e.shouldShowError()) {
            // The tag keeps offer description errors apart from other sections in analytics.
            viewModel.analytics.logException(e, "client_account:_offer_description")
        }
    }
}
