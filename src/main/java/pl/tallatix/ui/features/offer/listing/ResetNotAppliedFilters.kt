package pl.tallatix.ui.features.offer.listing

internal suspend fun OfferListingViewModel.resetNotAppliedFilters() {
    // Clearing first discards pending edits instead of merging them with applied ones.
    notAppliedFilters.value.clear()
    notAppliedFilters.value.addAll(appliedFilters.value)
}
