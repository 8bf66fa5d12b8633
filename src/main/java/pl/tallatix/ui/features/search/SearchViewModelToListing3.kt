package pl.tallatix.ui.features.search

import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

/**
 * toListing - onError retry
 */
internal class SearchViewModelToListing3(
    private val viewModel: SearchViewModel,
    private val adults: Int,
    private val kidsAges: List<String>,
    private val tripDates: List<String>,
    private val departurePlaces: List<ListingFilter>,
    private val filters: List<ListingKeyFilter>
) : (ErrorDetails) -> Unit {
    /**
     * The error details are ignored and the search is repeated with the arguments captured at
     * construction.
     */
    override fun invoke(it: ErrorDetails) {
        viewModel.dispatchSearch(
            adults,
            kidsAges,
            tripDates,
            departurePlaces,
            filters
        )
    }
}
