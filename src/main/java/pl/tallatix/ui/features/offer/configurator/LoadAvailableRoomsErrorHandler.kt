/*
 * Handles a failed room load. The error is logged to analytics when shouldShowError allows it, the
 * transaction is ended with the error, and an error entry is appended to variantFlow. That entry's
 * retry reloads the rooms with the same basic offer data.
 */
package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError
import pl.tallatix.ui.features.offer.model.OfferBasicUI

internal class LoadAvailableRoomsErrorHandler(
    private val viewModel: OfferConfiguratorViewModel,
    private val basic: OfferBasicUI
) : (ErrorDetails) -> Unit {

    override fun invoke(errorDetails: ErrorDetails) {
        if (errorDetails.error.shouldShowError()) {
            viewModel.analytics.logException(errorDetails.error, "pdp:_configurator", "rooms")
        }

        // The throwable is stored before finish() is called, so it is already in place when the
        // transaction ends.
        viewModel.transaction.throwable = errorDetails.error
        viewModel.transaction.finish()
        // apply adds to the existing list and returns that same list object as the updated value.
        viewModel.variantFlow.update {
            it.apply {
                add(
                    ErrorWithRetryFunction(
                        error = errorDetails,
                        onRetryClick = RetryLoadAvailableRooms(viewModel, basic)
                    )
                )
            }
        }
    }
}
