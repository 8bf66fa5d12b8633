/*
 * Builds the error callback for the payment schedule check. It skips errors whose cause has the
 * class simple name JobCancellationException. For any other error it logs the exception when
 * shouldShowErrorIgnoring with an empty ignore list returns true. It always adds an error banner
 * whose retry reruns checkPaymentSchedule with the same offerCheck.
 */
package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowErrorIgnoring
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI

internal fun OfferConfiguratorViewModel.checkPaymentScheduleErrorHandler(
    offerCheck: OfferCheckUI,
): (ErrorDetails) -> Unit = { errorDetails ->
    // Cancelled jobs are neither reported nor shown
    if (errorDetails.exception.cause?.javaClass?.simpleName != "JobCancellationException") {
        val ignored = errorDetails.exception.shouldShowErrorIgnoring(emptyList())
        if (ignored) {
            analytics.logException(errorDetails.exception, "pdp:_configurator", "schedule")
        }
        variantFlow.update { variant ->
            variant.add(
                element = ErrorWithRetryFunction(
                    error = errorDetails,
                    onRetryClick = { checkPaymentSchedule(offerCheck) },
                ),
            )
            variant
        }
    }
}
