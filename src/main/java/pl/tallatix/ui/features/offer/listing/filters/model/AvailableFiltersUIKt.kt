package pl.tallatix.ui.features.offer.listing.filters.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.filters.model.AvailableFilters
import pl.tallatix.domain.features.search.filters.model.Filter
import pl.tallatix.domain.features.search.filters.model.FilterOption

/**
 * Null for null options, a null id, or no match. For option ids [4, 7], id 7 gives 1.
 */
fun findOptionIndex(options: ImmutableList<FilterOption>?, id: Int?): Int? =
    when (val index = options?.indexOfFirst { id != null && it.id == id }) {
        null, -1 -> null
        else -> index
    }

fun AvailableFilters.toAvailableFiltersUI(): AvailableFiltersUI {
    val uiFilters = filters.filterIsInstance<Filter>().map { filter ->
        val options = filter.options?.filterIsInstance<FilterOption>()?.toImmutableList()

        // Missing allowed bounds widen to Int.MIN_VALUE and Int.MAX_VALUE, so the min and max are
        // never null.
        FilterUI(
            id = filter.id,
            type = filter.type,
            inputType = filter.inputType,
            title = filter.title,
            subTitle = filter.subTitle,
            expandableCount = filter.expandableCount,
            expandableMoreLabel = filter.expandableMoreLabel,
            expandableLessLabel = filter.expandableLessLabel,
            options = options,
            minAllowedValue = filter.allowedMinValue ?: Int.MIN_VALUE,
            maxAllowedValue = filter.allowedMaxValue ?: Int.MAX_VALUE,
            defaultValues = filter.defaultValue,
            defaultValuesIds = buildList {
                val defaultValue = filter.defaultValue
                // Without options, or with a default that is neither Int nor List, the id list is
                // empty.
                options?.let { optionsList ->
                    when (defaultValue) {
                        is Int -> {
                            // The first option whose value equals the default supplies the id. If
                            // none matches, nothing is added.
                            val defaultOptionId =
                                optionsList.find { it.value == defaultValue }?.id
                            if (defaultOptionId != null) add(defaultOptionId)
                        }
                        is List<*> -> defaultValue.forEach { value->
                            val defaultValueId =
                                optionsList.find { it.value == value }?.id
                            // Ids keep list order. Unmatched values are skipped, and repeated
                            // values add repeated ids.
                            if (defaultValueId != null) add(defaultValueId)
                        }
                    }
                }
            }.toImmutableList(),
            defaultMinIndex = findOptionIndex(options, filter.defaultMinId),
            defaultMaxIndex = findOptionIndex(options, filter.defaultMaxId),
        )
    }.toImmutableList()

    return AvailableFiltersUI(sortingIndex = sortingIndex, filters = uiFilters)
}
