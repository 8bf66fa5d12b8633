/*
 * Converts a domain SearchConfig back into the Jackson-mapped SearchConfigData, the reverse of
 * SearchConfigData.toSearchConfig, writing the LocalDate pair as a two-element list of
 * DATE_PATTERN strings.
 */
@file:JvmName("SearchConfigDataKt")

package pl.tallatix.data.network.api.model.search

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.config.model.SearchConfig

/**
 * Both conversion directions use this pattern, so dates are written in the same layout they are
 * parsed from.
 */
const val DATE_PATTERN = "yyyy-MM-dd"

private fun formatDateRange(pair: Pair<LocalDate, LocalDate>): List<String>? {
    return try {
        listOf(
            pair.first.format(DateTimeFormatter.ofPattern(DATE_PATTERN)),
            pair.second.format(DateTimeFormatter.ofPattern(DATE_PATTERN))
        )
    } catch (_: Exception) {
        null // Formatting failed
    }
}

fun SearchConfig.LabelWithId.toLabelWithId(): SearchConfigData.LabelWithId {
    return SearchConfigData.LabelWithId(
        id = id,
        label = label,
        key = key
    )
}

/**
 * kidsAges is passed through as is, while each departure label is mapped into a new list, and a
 * null date pair stays null.
 */
fun SearchConfig.toSearchConfigData(): SearchConfigData {
    return SearchConfigData(
        transportType = transportType?.toLabelWithId(),
        selectedDeparturesId = selectedDeparturesId.map { it.toLabelWithId() }.toImmutableList(),
        adults = adults,
        kidsAges = kidsAges,
        dates = dates?.let { formatDateRange(it) }
    )
}
