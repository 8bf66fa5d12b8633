/*
 * Handles a failed offer-basic load by logging the exception when shouldShowError allows, marking
 * basicOperationFlow as Success with the offerBasic given at construction, and adding a retry
 * entry that calls loadOfferBasic to variantFlow.
 */
package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError
import pl.tallatix.ui.features.offer.model.OfferBasicUI

class OfferBasicErrorHandler(
    private val viewModel: OfferConfiguratorViewModel,
    private val offerBasic: OfferBasicUI?,
) : (ErrorDetails) -> Unit {

    override fun invoke(errorDetails: ErrorDetails) {
        val exception = errorDetails.exception
        if (exception.shouldShowError()) {
            viewModel.analytics.logException(exception, "pdp:_configurator", "basic")
        }
        // The !! means a null offerBasic throws NullPointerException at this point.
        viewModel.basicOperationFlow.update { OperationState.Success(offerBasic!!) }
        viewModel.variantFlow.update {
            it.apply { add(ErrorWithRetryFunction(errorDetails) { viewModel.loadOfferBasic() }) }
        }
    }
}
