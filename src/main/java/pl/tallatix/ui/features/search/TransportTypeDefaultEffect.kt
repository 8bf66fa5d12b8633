package pl.tallatix.ui.features.search

import androidx.compose.runtime.State
import pl.tallatix.ui.features.search.model.SearchDeparturesUI

fun TransportTypeDefaultEffect(
    viewModel: SearchViewModel,
    departures: SearchDeparturesUI,
    selectedTypeState: State<Int?>
) = Unit.also {
    // select the first transport type while none is selected
    if (selectedTypeState.value == null) {
        // Needs a non-empty transportTypeLists; otherwise first() throws.
        if (viewModel.initialized) {
            val firstType = departures
                .transportTypeLists
                .first()
            viewModel.onTransportTypeChange(firstType.id)
        }
    }
}
