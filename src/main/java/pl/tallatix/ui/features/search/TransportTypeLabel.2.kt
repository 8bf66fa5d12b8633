package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.search.model.SearchDeparturesUI

/**
 * Holds no state, so one shared object serves every call.
 */
internal object TransportTypeLabel : (SearchDeparturesUI.TransportType) -> String {
    override fun invoke(it : SearchDeparturesUI.TransportType) = it . label
}
