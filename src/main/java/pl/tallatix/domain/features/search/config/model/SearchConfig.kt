/*
 * Holds the chosen transport, departures, adult count, kid ages and a date range; by default there
 * are two adults and every other field is empty or null.
 */
package pl.tallatix.domain.features.search.config.model

import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class SearchConfig(
    val transportType: LabelWithId? = null,
    val selectedDeparturesId: ImmutableList<LabelWithId> = emptyList<LabelWithId>().toImmutableList(),
    val adults: Int = 2,
    val kidsAges: ImmutableList<String> = emptyList<String>().toImmutableList(),
    var dates: Pair<LocalDate, LocalDate>? = null,
){
    /**
     * Each option carries an id, a label and a key.
     */
    data class LabelWithId(val id: Int, val label: String, val key: String)
}
