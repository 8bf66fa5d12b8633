/*
 * Loads the next batch of opinions for the offer shown by the view model and merges it into the
 * already loaded opinions state. The offset passed to the use case is the count of opinions
 * already held, and an empty batch sets showDetails, which blocks every later call. Active filters
 * are sent with the request, and the returned filters, averages and subtitle replace the ones in
 * state. A failure other than cancellation is logged when shouldShowError allows it and queued
 * with a retry function.
 */
package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.ui.OperationState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError
import pl.tallatix.ui.features.offer.opinion.model.toOpinionFiltersUI
import pl.tallatix.ui.features.offer.opinion.model.toOpinionUI
import pl.tallatix.ui.features.common.getSuccessValue

class LoadMoreOpinions(private val viewModel: OfferViewModel) {

    suspend operator fun invoke() {
        val offerBasicUI = viewModel.basicFlow.value.getSuccessValue() ?: return
        val offerId = offerBasicUI.offerId

        // Offset for the request is the number of opinions already loaded, e.g. 10 loaded gives
        // 10, and 0 when the extended state holds no success value.
        viewModel.opinionsPage = viewModel.opinionsExtendedFlow.value
            .getSuccessValue()
            ?.basic
            ?.opinions
            ?.size ?: 0

        // Once an empty batch has set showDetails, calls stop here after updating the offset.
        if (viewModel.showDetails.value) return

        try {
            // Drops filters whose value is null and keys the rest by apiName, so a map with one
            // set and one null entry sends one pair.
            val filters = viewModel.opinionFiltersFlow.value
                .filterValues { it != null }
                .map { (key, value) -> key.apiName to value!! }
                .toMap()
            val offerOpinions = viewModel.offerOpinionsListUseCase
                .getOpinions(offerId, viewModel.opinionsPage, filters)
            val opinions = offerOpinions.opinions?.map { it.toOpinionUI() }
            // Mutates the current success value in place rather than copying it.
            viewModel.opinionsExtendedState.update { state ->
                state.apply {
                    successValue?.filtersSubtitle = offerOpinions.subtitle
                    successValue?.basic?.filters = offerOpinions.filters.map { it.toOpinionFiltersUI() }.toImmutableList()
                    successValue?.basic?.avgFiltersValue = offerOpinions.avgFiltersValue
                    successValue?.basic?.avgFiltersLabel = offerOpinions.avgFiltersLabel

                    // an empty page stops further loading
                    if (opinions.isNullOrEmpty()) viewModel.showDetails.value = true
                    else successValue?.basic?.opinions?.addAll(opinions)
                }
                // A new Success wrapper is returned around the mutated value, and if the state
                // holds no success value, the !! throws and lands in the generic catch below.
                OperationState.Success(state.getSuccessValue()!!)
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not reported as an opinions error.
            throw e
        } catch (e: Exception) {
            val errorDetails = viewModel.errorDetailsProvider.createErrorDetails(e)
            if (errorDetails.throwable.shouldShowError()) viewModel.analytics.logException(e, "pdp:_opinions")
            viewModel.favoritesState.update { it.apply { add(ErrorWithRetryFunction(errorDetails, OfferViewModelLoadMoreOpinions11211(viewModel)::invoke)) } }
        }
    }
}
