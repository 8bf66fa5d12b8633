/*
 * Handles a failed configurator-filters load by logging the exception when shouldShowError allows,
 * ending the view model's transaction with that exception, and adding a retryable error to
 * variantFlow.
 */
package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError
import pl.tallatix.ui.features.offer.model.OfferBasicUI

class ConfiguratorFiltersErrorHandler(private val viewModel: OfferConfiguratorViewModel, private val offerBasic: OfferBasicUI) :
    (ErrorDetails) -> Unit {

    override fun invoke(errorDetails: ErrorDetails) {
        val exception = errorDetails.exception
        if (exception.shouldShowError()) {
            viewModel.analytics.logException(exception, "pdp:_configurator", "filters")
        }
        viewModel.transaction.throwable = exception
        viewModel.transaction.finish()

        // The retry lambda reloads filters for the offerBasic captured at construction, and apply
        // adds the entry to the existing list.
        viewModel.variantFlow.update { it.apply { add(ErrorWithRetryFunction(errorDetails) { viewModel.loadConfiguratorFilters(offerBasic) }) } }
    }
}
