package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.search.model.SearchDeparturesUI

/**
 * Maps a transport type to its title for use as a label.
 */
internal object TransportTypeLabel :
    (SearchDeparturesUI.TransportType) -> String {
    override fun invoke(transportType: SearchDeparturesUI.TransportType): String = transportType.title
}
