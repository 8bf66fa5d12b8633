/*
 * Renders a column of airport rows for one departure, each with a checkbox and the airport name,
 * and routes both the row click and the checkbox change into the shared selection list through
 * AirportSelectClick and AirportCheckedChange. The list holds airport ids and, as an "ANY Airport"
 * flag, the departure's own id. Those handlers keep that flag and the individual airport ids in
 * step as rows are toggled.
 */
package pl.tallatix.ui.features.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.features.search.model.SearchDeparturesUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKCheckbox
import pl.tallatix.ui.widgets.WAKText

internal class DepartureAirportsContent(
    private val departure: SearchDeparturesUI.Departure,
    private val selection: SnapshotStateList<Int>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier
        ) {
            // An airport shows as checked when its own id is in the list or when the departure id
            // is. So with the flag set, every row reads checked even though no airport id is
            // stored.
            departure.airports.forEach { airport ->
                val selected =
                    selection.contains(airport.id) ||
                        selection.contains(departure.id)
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1F)
                        .padding(start = Paddings.medium)
                        .height(48.dp)
                        .clickable(
                            onClick = remember(selected, selection, airport, departure) {
                                // Keyed on selected, so after each toggle the row gets a handler
                                // built with its current state; a handler built with the old state
                                // would add where it should remove.
                                AirportSelectClick(selection, airport, departure, selected)
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    WAKCheckbox(
                        checked = selected,
                        onCheckedChange = remember(selected, selection, departure, airport) {
                            // The Boolean the checkbox passes in is ignored; AirportCheckedChange
                            // decides from the selected value captured here.
                            AirportCheckedChange(selection, airport, departure, selected)
                        }
                    )
                    WAKText(
                        text = airport.name,
                        style = WAKTypography.buttonBoldStyle
                    )
                }
            }
        }
    }
}
