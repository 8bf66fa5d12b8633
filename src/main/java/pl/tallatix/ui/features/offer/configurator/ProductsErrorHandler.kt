/*
 * Handles a failed products load. It builds a retry with the same arguments, logs the exception to
 * analytics when shouldShowError allows, and appends the error with that retry to variantFlow's
 * list.
 */
package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError
import pl.tallatix.ui.features.offer.model.OfferBasicUI

class ProductsErrorHandler(
    private val model: OfferConfiguratorViewModel,
    private val ui: OfferBasicUI,
    private val query: String,
    private val retryable: Boolean
) : (ErrorDetails) -> Unit {
    override fun invoke(details: ErrorDetails) {

        // query is passed on as the retry's message, so a retry repeats the same request.
        val errorWithRetry = ProductsLoadRetry(
            model = model,
            ui = ui,
            message = query,
            retryable = retryable
        ).apply {
            // Logging happens inside apply, leaving the retry object itself unchanged.
            if (details.exception.shouldShowError()) {
                model.analytics.logException(details.exception, "pdp:_configurator", "product")
            }
        }.let {
            ErrorWithRetryFunction(
                error = details,
                onRetryClick = it
            )
        }
        model.variantFlow.update {
            // Each failure adds another entry, and earlier errors stay in the list.
            it.apply { add(errorWithRetry) }
        }
    }
}
