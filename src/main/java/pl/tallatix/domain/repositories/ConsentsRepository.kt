package pl.tallatix.domain.repositories

import java.util.LinkedHashMap

interface ConsentsRepository {
    fun hasConsents(): Boolean
    /**
     * Nullable raw LinkedHashMap with star types, so it keeps entries in insertion order.
     */
    var consents: LinkedHashMap<*, *>?
}
