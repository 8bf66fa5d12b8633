/*
 * Maps a transport type to its name, where TransportTypeLabel uses its title; it is stateless, so
 * one shared object serves every call.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.search.model.SearchDeparturesUI

internal object TransportTypeSubtitle :
    (SearchDeparturesUI.TransportType) -> String {
    override fun invoke(transportType: SearchDeparturesUI.TransportType): String = transportType.name
}
