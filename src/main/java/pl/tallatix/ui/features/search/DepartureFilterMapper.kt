/*
 * Turns one departure into listing filter entries based on the shared airport selection, so a
 * partly chosen departure is sent as only its chosen airports.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.model.SearchDeparturesUI

internal class DepartureFilterMapper(private val selectedAirports: State<SnapshotStateList<Int>>)
    : (SearchDeparturesUI.Departure) -> List<ListingFilter> {
    override fun invoke(it : SearchDeparturesUI.Departure): List<ListingFilter> {
        val selected = selectedAirports.value
        // The whole departure when all or none of its airports are selected, otherwise only the selected airports
        return when {
            // all() is true on an empty list, so a departure without airports always maps to
            // itself.
            it . airports . all{ a -> selected . contains(a . id) } -> listOf(ListingFilter(it . id, it . name))
            // For example, airports 5 and 6 with selection [5] give one filter, for airport 5.
            it . airports . any{ a -> selected . contains(a . id) } -> it . airports . filter{ a -> selected . contains(a . id) } . map { a -> ListingFilter(a . id, a . name) }
            else                                                    -> listOf(ListingFilter(it . id, it . name))
        }
    }
}
