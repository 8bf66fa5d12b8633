package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.ui.OperationState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.update
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI
import pl.tallatix.ui.features.offer.opinion.model.toOpinionFiltersUI
import pl.tallatix.ui.features.offer.opinion.model.toOpinionUI

suspend fun OfferViewModel.loadOpinionsPage(page: Int) {
    showBanner.value = true
    try {
        // Only filters with a selected value are sent, keyed by their API name
        val filters = (opinionFiltersFlow.value as Map<OpinionsBasicUI.OpinionFilters.FilterKey, Any?>)
            .filterValues { it != null }
            .mapKeys { it.key.apiName }
            .mapValues { it.value!! }
        val response = offerOpinionsListUseCase.getOpinions(page, opinionsPage, filters)
        val opinions = response.opinions?.map { it.toOpinionUI() }
        opinionsExtendedState.update { current ->
            var updated = current.successValue
            // Existing opinions are cleared first, so the list holds only the requested page.
            updated?.basic?.opinions?.clear()
            updated?.filtersSubtitle = response.subtitle
            updated?.basic?.filters = response.filters.map { it.toOpinionFiltersUI() }.toImmutableList()
            updated?.basic?.apply {
                avgFiltersValue = response.avgFiltersValue
                avgFiltersLabel = response.avgFiltersLabel
            }
            if (opinions.isNullOrEmpty()) {
                // A null or empty page shows details instead of opinions.
                showDetails.value = true
            } else {
                showDetails.value = false
                updated?.basic?.opinions?.addAll(opinions)
            }
            // Requires the current state to be Success; otherwise this throws and the catch
            // records an error.
            OperationState.Success(updated!!)
        }
    } catch (th: Exception) {
        val details = errorDetailsProvider.createErrorDetails(th)
        if (details.exception.shouldShowError()) {
            analytics.logException(th, "pdp:_opinions", *emptyArray())
        }
        // Every caught exception adds a retryable error, even when logging is skipped.
        favoritesState.update { errors -> errors.apply { this.add(ErrorWithRetryFunction(details) { reloadOpinions() }) } }
    }
    // Runs after success or any caught Exception, so the banner is hidden on both paths.
    showBanner.value = false
}
