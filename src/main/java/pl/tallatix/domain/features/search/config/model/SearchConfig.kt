package pl.tallatix.domain.features.search.config.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Defaults to two adults and nothing else chosen. dates is a var, so changing it changes equals
 * and hashCode.
 */
data class SearchConfig(
    val transportType: LabelWithId? = null,
    val selectedDeparturesId: ImmutableList<String> = emptyList<String>().toImmutableList(),
    val adults: Int = 2,
    val kidsAges: ImmutableList<Int> = emptyList<Int>().toImmutableList(),
    var dates: Pair<*,*>? = null,
){
    data class LabelWithId(val id: Int, val label: String, val key: String)
}
