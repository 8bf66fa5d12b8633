/*
 * Reports product loading errors into the view model's errorsState, each with a retry that calls
 * loadProducts again. Incorrect-data errors and HTTP 404 responses are dropped without a report.
 */
package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.domain.errors.exceptions.HttpCommunicationException
import com.garlaro.android.arch.domain.errors.exceptions.IncorrectDataException
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction

internal class ProductsErrorHandler(
    private val model: OrderDetailsViewModel
) : (ErrorDetails) -> Unit {

    override fun invoke(error: ErrorDetails) {
        val throwable = error.throwable
        when {
            throwable is IncorrectDataException -> {}
            // Only the 404 status is skipped; a 500 from the same exception type falls through and
            // is added.
            throwable is HttpCommunicationException && throwable.statusCode == 404 -> {}
            else -> model.errorsState.update {
                // The error collection is changed in place and returned as it is.
                it.add(
                    ErrorWithRetryFunction(
                        error,
                        onRetryClick = { model.loadProducts() }
                    )
                )
                it
            }
        }
    }
}
