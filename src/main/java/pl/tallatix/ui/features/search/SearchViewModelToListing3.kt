package pl.tallatix.ui.features.search

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.features.offer.listing.model.ListingFilter

/**
 * toListing - onError retry
 */
internal class SearchViewModelToListing3(
    private val viewModel: SearchViewModel,
    private val index: Int,
    private val items: SnapshotStateList<StandaloneFlightUI>,
    private val third: List<Int>,
    private val filters: List<ListingFilter>,
    private val selectedIds: List<String>,
    private val selectedLabels: SnapshotStateList<SearchOperationState>
) : (ErrorDetails) -> Unit {
    /**
     * The error details are ignored and the search is repeated with the arguments captured at
     * construction. The snapshot lists are held by reference, so a retry sees their contents as
     * they are when the retry runs.
     */
    override fun invoke(it: ErrorDetails) {
        viewModel.dispatchSearch(
            index,
            items,
            third,
            filters,
            selectedIds,
            selectedLabels
        )
    }
}
