package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.domain.errors.exceptions.HttpCommunicationException
import com.garlaro.android.arch.domain.errors.exceptions.IncorrectDataException
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowErrorIgnoring

/**
 * Final failure path of the alternative search. The transaction is always closed here, and an
 * error entry with a retry is always added.
 */
internal class CheckAlternativeProvidersErrorHandler(
    private val model: OfferConfiguratorViewModel,
) : (ErrorDetails) -> Unit {
    override fun invoke(errorDetails: ErrorDetails) {
        val exception = errorDetails.exception
        // 404 is passed as ignorable, and the result alone decides whether the exception reaches
        // analytics.
        val showingIgnoring = exception.shouldShowErrorIgnoring(listOf(404))
        if (showingIgnoring) {
            model.analytics.logException(
                exception = exception,
                errorScreen = "pdp:_configurator",
                errorLocation = "alternative_provider"
            )
        }

        // A 404 or invalid data only means there is no alternative, so it is not reported to the span
        if (exception !is IncorrectDataException &&
            !(exception is HttpCommunicationException && exception.statusCode == 404)
        ) {
            model.transaction.throwable = exception
        }
        // o() runs whether or not a throwable was attached above.
        model.transaction.finish()

        // += appends to the current value, which is then returned as the new state. Retry restarts
        // only the provider check.
        model.variantFlow.update {
            it += ErrorWithRetryFunction(
                error = errorDetails,
                onRetryClick = CheckAlternativeProvidersRetry(model)
            )
            it
        }
    }
}
