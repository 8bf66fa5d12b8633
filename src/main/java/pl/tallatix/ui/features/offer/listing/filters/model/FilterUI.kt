package pl.tallatix.ui.features.offer.listing.filters.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.features.search.filters.model.FilterInputType
import pl.tallatix.domain.features.search.filters.model.FilterOption
import java.math.BigInteger

/**
 * defaultValues holds an Int or a List. Only those two kinds produce defaultValuesIds.
 * id is the filter's key in the listing request, the type the server gives it.
 */
data class FilterUI(

    val id: String,

    val type: String,

    val inputType: FilterInputType,

    val title: String?,

    val subTitle: String?,

    val expandableCount: Int?,

    val expandableMoreLabel: String?,

    val expandableLessLabel: String?,

    val options: ImmutableList<FilterOption>?,

    val minAllowedValue: Int,

    val maxAllowedValue: Int,

    val defaultValues: Any?,

    val defaultValuesIds: ImmutableList<Int>?,

    val defaultMinIndex: Int?,

    val defaultMaxIndex: Int?,
)
