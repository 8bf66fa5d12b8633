package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.search.model.SearchDeparturesUI

/**
 * Maps a transport type to its name for use as a label; holds no state, so one shared object
 * serves every call.
 */
internal object TransportTypeLabel :
    (SearchDeparturesUI.TransportType) -> String {
    override fun invoke(transportType: SearchDeparturesUI.TransportType): String = transportType.name
}
