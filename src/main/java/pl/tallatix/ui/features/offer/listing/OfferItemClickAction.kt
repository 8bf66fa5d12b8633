/*
 * Handles a tap on an offer listing item. It logs a select-item analytics event, stores the
 * current search filters in WAKTracking for tracking, builds OfferParams from the item and the
 * view model state, and then navigates to the offer screen. Every value is read from the view
 * model's state at the moment of the tap.
 */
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
        // The stored index is zero-based, but both analytics and OfferParams get index + 1, so the
        // first item is reported as 1.
        model.analytics.logSelectItem(
                item = ui,
                index = index + 1,
                adults = model.adults.value,
                children = model.childAges.value.size
        )

        // When the offer state has no loaded value, the exclude key falls back to
        // "excludeCountry".
        val excludedKey = model.offerState.value.valueIfAvailable?.formForExclude ?: "excludeCountry"
        val selectedFilters = model.selectedKeyFilters.value.plus(model.keyFilterOptions.value)
        // Despite its name, unselectedKeys holds the selected filters whose key equals
        // excludedKey. toSet drops equal filters before filtering.
        val unselectedKeys = selectedFilters
                .toSet()
                .filter { f -> f.key == excludedKey }

        // Location filters already covered by a filter of the excluded key are left out of tracking
        WAKTracking.filtersToTrack = ListingFiltersToTrack(
                adults = model.adults.value,
                kids = model.childAges.value.size,
                departures = model.childFilters.value,
                countries = model.guestFilters.value.filter { f -> unselectedKeys.none { k -> k.key == excludedKey && k.value == f.value } },
                regions = model.tripFilters.value.filter { f -> unselectedKeys.none { k -> k.key == excludedKey && k.value == f.parentValue } },
                cities = model.roomFilters.value.filter { f -> unselectedKeys.none { k -> k.key == excludedKey && k.value == f.grandParentValue } },
                dates = model.dates.value.let { if (it.isEmpty()) null else it.first() to it.last() },
                filters = selectedFilters
        )

        val params = OfferParams(
                hash = ui.hash,
                indexOnList = index + 1,
                listingName = model.offerState.value.valueIfAvailable?.title ?: "",
                listingVariants = ui.labels.map { h -> h.value },
                duration = ui.transport.duration ?: 0,

                startsAt = ui.transport.startDate ?: "",
                departureId = ui.departure.id,
                listingPrice = if (ui.price.type == Total) ui.price.value else 0,

                adults = model.adults.value,
                kidsAges = model.childAges.value,

                gclId = OfferListingFragmentArgs.fromSavedStateHandle(model.savedStateHandle).gclId
        )

        model.navigationDispatcher.toOffer(ui.value, params)
    }

}
