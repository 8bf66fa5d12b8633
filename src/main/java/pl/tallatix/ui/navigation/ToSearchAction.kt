/*
 * Packs the search parameters into the search screen's generated argument class, turns it into a
 * bundle and opens the search screen through the navigation dispatcher.
 */
package pl.tallatix.ui.navigation

import androidx.fragment.app.Fragment
import pl.tallatix.R
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.search.SearchFragmentArgs

/**
 * Opens the search form filled with the given filters.
 */
class ToSearchAction(
    private val navigationDispatcher: MainNavigationDispatcher,
    private val pageType: String,
    private val adults: Int,
    private val kidsAges: List<String>,
    private val destinationCountry: List<ListingFilter>,
    private val destinationRegion: List<ListingFilter>,
    private val destinationCity: List<ListingFilter>,
    private val tripDates: List<String>,
    private val departurePlaces: List<ListingFilter>,
    private val filters: List<ListingKeyFilter>,
    private val other: List<ListingKeyFilter>,
    private val shouldChangeTransportType: Boolean,
    private val skipSearchConfig: Boolean,
) : (Fragment) -> Unit {
    /**
     * Navigation goes through navigationDispatcher rather than through the fragment's own
     * controller.
     */
    override fun invoke(fragment: Fragment) {
        // Each list is copied into an array when the action runs, so later changes to the lists do
        // not reach the screen. tripDates goes into the tripDate argument. Named arguments make
        // the order of the fields here irrelevant.
        navigationDispatcher.navigate(
            R.id.searchFragment,
            SearchFragmentArgs(
                pageType = pageType,
                destinationCountry = destinationCountry.toTypedArray(),
                destinationRegion = destinationRegion.toTypedArray(),
                destinationCity = destinationCity.toTypedArray(),
                kidsAges = kidsAges.toTypedArray(),
                tripDate = tripDates.toTypedArray(),
                departurePlaces = departurePlaces.toTypedArray(),
                filters = filters.toTypedArray(),
                other = other.toTypedArray(),
                shouldChangeTransportType = shouldChangeTransportType,
                skipSearchConfig = skipSearchConfig,
                adults = adults,
            ).toBundle()
        )
    }
}
