/*
 * Copies the pending filters into the selected filters and reloads the listing. It clears child
 * filters when the selected transportType differs from the one in the navigation arguments, and it
 * reloads the available filters only when the offerTypeList selection changed.
 */
package pl.tallatix.ui.features.offer.listing

internal class ApplyFiltersBlock(private val viewModel: OfferListingViewModel) {

    fun execute() {
        val offerTypes = viewModel.pendingFilters.value.filter { filter -> filter.key == "offerTypeList" }
        // The selection changed if a pending offerTypeList entry is not selected, or a selected
        // one is not pending. For example, pending {offerTypeList=3} against selected
        // {offerTypeList=2} gives true.
        val offerTypesHasChanges = offerTypes.isNotEmpty() && offerTypes.any { filter ->
            !viewModel.selectedKeyFilters.value.contains(filter)
        } || viewModel.selectedKeyFilters.value
            .filter { it.key == "offerTypeList" }
            .any { themeFilter ->
                !viewModel.pendingFilters.value.contains(themeFilter)
            }

        // This must follow the comparison above, because it overwrites the selected set that the
        // comparison reads.
        viewModel.selectedKeyFilters.value.clear()
        viewModel.selectedKeyFilters.value.addAll(viewModel.pendingFilters.value)

        val transportTypeInitialValue = viewModel.selectedKeyFilters.value.firstOrNull { filter ->
            filter.key == "transportType"
        }?.value
        val transportType =
            OfferListingFragmentArgs.fromSavedStateHandle(viewModel.savedStateHandle)
                .filters
                .firstOrNull { filter ->
                    filter.key == "transportType"
                }?.value
        if (transportTypeInitialValue != transportType) {
            viewModel.childFilters.value.clear()
        }

        viewModel.offerSelections.value.clear()

        val key = viewModel.offerState.value.valueIfAvailable?.formForExclude ?: "excludeCountry"
        viewModel.loadOffers(
            loadOfferType = OfferListingViewModel.LoadOfferType.Filters,
            key = key,
            refresh = true,
        )
        if (offerTypesHasChanges) {
            viewModel.loadAvailableFilters(
                reload = false,
            )
        }
    }

}
