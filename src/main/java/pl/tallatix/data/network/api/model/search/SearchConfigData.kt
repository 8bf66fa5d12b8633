/*
 * Holds a search configuration read from JSON through Jackson field annotations and turns it into
 * the domain SearchConfig. toSearchConfig maps each nested label through
 * LabelWithId.toSearchConfigLabel, copies the lists into immutable lists, and parses the dates
 * list into a LocalDate pair using the package-level DATE_PATTERN.
 */
package pl.tallatix.data.network.api.model.search

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.config.model.SearchConfig

data class SearchConfigData(
    @field:JsonProperty("transportType")
    val transportType: LabelWithId?,

    @field:JsonProperty("selectedDeparturesId")
    val selectedDeparturesId: List<LabelWithId>,

    @field:JsonProperty("adults")
    val adults: Int,

    @field:JsonProperty("kidsAges")
    val kidsAges: List<String>,

    @field:JsonProperty("dates")
    var dates: List<String>?,
) {
    /**
     * Returns a pair only for exactly two strings, both in yyyy-MM-dd form; a list of one or three
     * dates gives null, and the order of the two dates is taken as given.
     */
    private fun parseDateRange(list: List<String>): Pair<LocalDate, LocalDate>? =
        try {
            if (list.size == 2) {
                val from = LocalDate.parse(list[0], DateTimeFormatter.ofPattern(DATE_PATTERN))
                val to = LocalDate.parse(list[1], DateTimeFormatter.ofPattern(DATE_PATTERN))
                Pair(from, to)
            } else {
                null // Invalid format
            }
        } catch (_: Exception) {
            null // Parsing failed
        }

    data class LabelWithId(
        @field:JsonProperty("id")
        val id: Int,
        @field:JsonProperty("label")
        val label: String,
        @field:JsonProperty("key")
        val key: String,
    ) {
        fun toSearchConfigLabel(): SearchConfig.LabelWithId {
            return SearchConfig.LabelWithId(
                id = id,
                label = label,
                key = key
            )
        }
    }

    fun toSearchConfig(): SearchConfig {
        return SearchConfig(
            transportType = transportType?.toSearchConfigLabel(),
            selectedDeparturesId = selectedDeparturesId.map { it.toSearchConfigLabel() }.toImmutableList(),
            adults = adults,
            kidsAges = kidsAges.toImmutableList(),
            dates = dates?.let { parseDateRange(it) }
        )
    }
}
