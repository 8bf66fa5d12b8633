package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.errors.shouldShowError

/**
 * Reports details load errors to analytics when they should be shown, and
 * always passes the error on to the transaction.
 */
internal class DetailsErrorHandler(private val viewModel: OrderDetailsViewModel) : (ErrorDetails) -> Unit {
    override fun invoke(details: ErrorDetails) {
        val (e) = details
        val canShow = e.shouldShowError()
        if (canShow) {
            // The tag keeps details errors apart from other sections in analytics.
            viewModel.analytics.logException(e, "client_account:_details")
        }
        // Runs whether or not the error was tracked, unlike the other section handlers.
        viewModel.transaction.throwable = e
    }
}
