package pl.tallatix.ui.features.offer.listing

import pl.tallatix.ui.analytics.WAKTracking
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI.OfferListingItemUI.OfferListingPriceUI.OfferListingPriceUIType.Total
import pl.tallatix.ui.features.offer.model.ListingFiltersToTrack
import pl.tallatix.ui.features.offer.model.OfferParams

class OfferItemClickAction(
    private val model: OfferListingViewModel,
    private val index: Int,
) : (OfferListingUI.OfferListingItemUI) -> Unit {

    override fun invoke(ui: OfferListingUI.OfferListingItemUI) {
        // Positions are one-based, so index 0 is tracked as position 1.
        model.listingTracker.trackItemClick(
                item = ui,
                position = index + 1,
                selectedPosition = model.selectedPosition.value,
                loaded = model.offers.value.size
        )

        // Same "excludeCountry" fallback as the reload action.
        val excludedKey = model.offerState.value.valueIfAvailable?.excludeKey ?: "excludeCountry"
        val selectedFilters = model.regularFilters.value.plus(model.keyFilters.value)
        // Keeps only the selected filters whose key is the excluded key; toSet drops duplicates
        // first.
        val unselectedKeys = selectedFilters
                .toSet()
                .filter { f -> f.key == excludedKey }

        // Location filters already covered by a filter of the excluded key are left out of tracking
        WAKTracking.filtersToTrack = ListingFiltersToTrack(
                selectedPosition = model.selectedPosition.value,
                loadedItems = model.offers.value.size,
                departures = model.departures.value,
                countries = model.countryFilters.value.filter { f -> unselectedKeys.none { k -> k.key == excludedKey && k.value == f.value } },
                regions = model.regionFilters.value.filter { f -> unselectedKeys.none { k -> k.key == excludedKey && k.value == f.parentValue } },
                cities = model.cityFilters.value.filter { f -> unselectedKeys.none { k -> k.key == excludedKey && k.value == f.grandParentValue } },
                dateRange = model.dateRange.value.let { if (it.isEmpty()) null else it.first() to it.last() },
                keyFilters = selectedFilters
        )

        // Missing values become 0 or "", and price stays 0 unless the price type is Total.
        val params = OfferParams(
                hash = ui.hash,
                position = index + 1,
                filtersLabel = model.offerState.value.lastValue?.listingName ?: "",
                tags = ui.highlights.map { h -> h.text },
                duration = ui.common.duration ?: 0,

                startsAt = ui.common.startsAt ?: "",
                airport = ui.departure.id,
                price = if (ui.price.type == Total) ui.price.value else 0,

                selectedPosition = model.selectedPosition.value,
                loadedItems = model.offers.value,

                gclId = OfferListingFragmentArgs.fromSavedStateHandle(model.savedStateHandle).gclId
        )

        // Tracking filters are assigned before the offer is opened.
        model.navigator.openOffer(ui.url, params)
    }

}
