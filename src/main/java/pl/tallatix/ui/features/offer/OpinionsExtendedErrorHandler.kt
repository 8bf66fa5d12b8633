/*
 * Handles an error from loading extended opinions for one page index. It logs the throwable to
 * analytics when shouldShowError allows it and always queues the error.
 */
package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError

class OpinionsExtendedErrorHandler(
    private val viewModel: OfferViewModel,
    private val pageIndex: Int
) : ((ErrorDetails) -> Unit) {

    override fun invoke(err: ErrorDetails) {
        val exception = err.throwable
        if (exception.shouldShowError()) viewModel.analytics.logException(exception, "pdp:_opinions")
        // The queued retry calls loadOpinionsExtended again with the same page index.
        viewModel.favoritesState.update { it.apply { add(ErrorWithRetryFunction(err, OpinionsExtendedRetry(viewModel, pageIndex))) } }
    }
}
