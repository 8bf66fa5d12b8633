package pl.tallatix.ui.features.offer.listing

internal class ApplyFiltersBlock(private val viewModel: OfferListingViewModel) {

    fun execute() {
        val offerTypes = viewModel.pendingFilters.value.filter { filter -> filter.key == "offerTypeList" }
        val offerTypesHasChanges = offerTypes.isNotEmpty() && offerTypes.any { filter ->
            !viewModel.filters.value.contains(filter)
        } || viewModel.filters.value
            .filter { it.key == "offerTypeList" }
            .any { themeFilter ->
                !viewModel.pendingFilters.value.contains(themeFilter)
            }

        viewModel.filters.value.clear()
        viewModel.filters.value.addAll(viewModel.pendingFilters.value)

        val transportTypeInitialValue = viewModel.filters.value.firstOrNull { filter ->
            filter.key == "transportType"
        }?.value
        val transportType =
            OfferListingFragmentArgs.fromSavedStateHandle(viewModel.args)
                .filters
                .firstOrNull { filter ->
                    filter.key == "transportType"
                }?.value
        // Transport options are cleared only when the applied transportType differs from the one
        // passed in the navigation args.
        if (transportTypeInitialValue != transportType) {
            viewModel.transportOptions.value.clear()
        }

        viewModel.offerSelections.value.clear()

        val key = viewModel.listingState.value.valueIfAvailable?.filterKey ?: "excludeCountry"
        viewModel.loadOffers(
            loadOfferType = OfferListingViewModel.LoadOfferType.Filters,
            key = key,
            refresh = true,
        )
        // Available filters are refetched only when offer types changed, because that fetch is
        // keyed by the selected offer types.
        if (offerTypesHasChanges) {
            viewModel.loadAvailableFilters(
                reload = false,
            )
        }
    }

}
