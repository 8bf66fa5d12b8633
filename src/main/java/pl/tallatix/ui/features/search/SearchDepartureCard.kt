package pl.tallatix.ui.features.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier

import pl.tallatix.ui.features.search.model.OfferSearchUI
import pl.tallatix.ui.features.search.model.SearchDeparturesUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKElevations
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.LocalPageType

/**
 * The card adds only width, padding, shape and elevation. selectedDepartures is handed down as the
 * same mutable list, so edits made inside the content are seen by the caller. Analytics and page
 * type are read once here and passed down as parameters.
 */
@Composable
fun SearchDepartureCard(
    modifier: Modifier = Modifier,
    offerSearch: OfferSearchUI?,
    departures: SearchDeparturesUI?,
    cardType: SearchCardType?,
    selectedTypeId: Int?,
    selectedDepartures: SnapshotStateList<Int>,
    onClick: () -> Unit,
    onTransportTypeClick: (Int?) -> Unit,
) {
    val analytics = LocalAnalytics.current
    val source = LocalPageType.current
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Paddings.medium),
        shape = RoundedCornerShape(12),
        elevation = WAKElevations.lowElevation,
    ) {
        SearchDepartureCardContent(
            offerSearch = offerSearch,
            departures = departures,
            cardType = cardType,
            selectedTypeId = selectedTypeId,
            selectedItems = selectedDepartures,
            onClick = onClick,
            onFilterChange = onTransportTypeClick,
            analytics = analytics,
            source = source,
        ).renderCard()
    }
}
