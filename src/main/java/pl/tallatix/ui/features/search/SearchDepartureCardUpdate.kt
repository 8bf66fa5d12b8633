/*
 * Holds the arguments for one SearchDepartureCard call and passes them on when invoked from
 * composition, keeping no state of its own.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import pl.tallatix.ui.features.search.model.OfferSearchUI
import pl.tallatix.ui.features.search.model.SearchDeparturesUI

internal class SearchDepartureCardUpdate(
    private val modifier: Modifier,
    private val offerUi: OfferSearchUI,
    private val searchUi: SearchDeparturesUI,
    private val cardType: SearchCardType,
    private val selectedId: Int?,
    private val selection: SnapshotStateList<Int>,
    private val onClick: () -> Unit,
    private val onCheckedChange: (Int?) -> Unit
) {

    @Composable
    operator fun invoke() {
        // onCheckedChange is handed over as the card's onTransportTypeClick, and the selection
        // list is passed as selectedDepartures, so the card receives the caller's own list object.
        SearchDepartureCard(
            modifier = modifier,
            offerSearch = offerUi,
            departures = searchUi,
            cardType = cardType,
            selectedTypeId = selectedId,
            selectedDepartures = selection,
            onClick = onClick,
            onTransportTypeClick = onCheckedChange
        )
    }
}
