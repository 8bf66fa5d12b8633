/*
 * Error callback for snapshot failures. It only logs to analytics under "snapshot", and only when
 * shouldShowError holds. It changes no state.
 */
package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.errors.shouldShowError

internal class SnapShotErrorHandler(private val viewModel: OfferConfiguratorViewModel) : (ErrorDetails) -> Unit {

    override fun invoke(errorDetails: ErrorDetails) {
        if (errorDetails.error.shouldShowError()) {
            viewModel.analytics.logException(errorDetails.error, "pdp:_configurator", "snapshot")
        }
    }
}
