/*
 * Fetches the available filters for the selected offerTypeList values and converts them to UI
 * form. With reload set, it then reloads offers: through the deep-link path when any deep-link
 * argument is non-empty, and through the normal listing path otherwise.
 */
package pl.tallatix.ui.features.offer.listing

import pl.tallatix.ui.features.offer.listing.filters.model.AvailableFiltersUI
import pl.tallatix.ui.features.offer.listing.filters.model.toAvailableFiltersUI

internal class LoadAvailableFiltersBlock(
    private val viewModel: OfferListingViewModel,
    private val reload: Boolean,
) {

    suspend fun execute(): AvailableFiltersUI {
        return viewModel.getAvailableFiltersUseCase.searchRepository.getAvailableFilters(
            filters = viewModel.selectedKeyFilters.value
                .filter { filter -> filter.key == "offerTypeList" }
                .map { theme -> theme.value as Int },
        ).toAvailableFiltersUI().also {
            if (reload) {
                // "excludeCountry" is the fallback key while no listing state is available.
                val key = viewModel.offerState.value.valueIfAvailable?.formForExclude
                    ?: "excludeCountry"

                val args = OfferListingFragmentArgs.fromSavedStateHandle(viewModel.savedStateHandle)

                if (args.deepLinkStartingPath.isEmpty() && args.deepLinkDestination.isEmpty() && args.deepLinkParams.isEmpty()) {
                    viewModel.loadOffers(
                        loadOfferType = viewModel.loadOfferType.value,
                        key = key,
                        refresh = true,
                    )
                } else {
                    viewModel.loadDeepLinkOffers(
                        startingPath = args.deepLinkStartingPath,
                        destination = args.deepLinkDestination,
                        deepLinkParams = args.deepLinkParams,
                        gclid = args.gclId.takeIf { it.isNotEmpty() },
                    )
                }
            }
        }
    }
}
