/*
 * Refills the pending filters in place with the selected ones, dropping edits that were never
 * applied.
 */
package pl.tallatix.ui.features.offer.listing

internal suspend fun OfferListingViewModel.resetNotAppliedFilters() {
    pendingFilters.value.clear()
    pendingFilters.value.addAll(selectedKeyFilters.value)
}
