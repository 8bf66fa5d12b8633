package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.domain.errors.exceptions.HttpCommunicationException
import com.garlaro.android.arch.domain.errors.exceptions.IncorrectDataException
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowErrorIgnoring

/**
 * First failure path of the alternative search: either hands over to the provider check or closes
 * the transaction with an error.
 */
internal class CheckAlternativeVariantsErrorHandler(
    private val model: OfferConfiguratorViewModel,
) : (ErrorDetails) -> Unit {
    override fun invoke(errorDetails: ErrorDetails) {
        val exception = errorDetails.exception
        val showingIgnoring = exception.shouldShowErrorIgnoring(listOf(404))
        // 404 is passed as ignorable, so only the result decides whether the exception is logged.
        if (showingIgnoring) {
            model.analytics.logException(
                exception = exception,
                errorScreen = "pdp:_configurator",
                errorLocation = "alternative_variant"
            )
        }

        // No alternative variant found: fall back to looking for alternative providers
        if (exception is IncorrectDataException ||
            exception is HttpCommunicationException && exception.statusCode == 404
        ) {
            // No throwable, o() call or error entry here, so the provider check decides the final
            // outcome.
            model.checkAlternativeProviders()
        } else {
            model.transaction.throwable = exception
            model.transaction.finish()

            // Retry restarts from the variant check, not from providers.
            model.variantFlow.update {
                it += ErrorWithRetryFunction(
                    error = errorDetails,
                    onRetryClick = CheckAlternativeVariantsRetry(model)
                )
                it
            }
        }
    }
}
