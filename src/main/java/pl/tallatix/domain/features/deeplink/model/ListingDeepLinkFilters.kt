/*
 * Holds listing filters produced from a deep link as immutable lists of small records.
 */
package pl.tallatix.domain.features.deeplink.model

import java.io.Serializable

import kotlinx.collections.immutable.ImmutableList

/**
 * adults is the only nullable field; an absent selection has to be an empty list, never null.
 */
data class ListingDeepLinkFilters(
    val countries: ImmutableList<Filter>,
    val regions: ImmutableList<FilterWithParentId>,
    val cities: ImmutableList<FilterWithGrandParentId>,
    val hotels: ImmutableList<FilterValueWithParentId>,
    val trips: ImmutableList<FilterValueWithParentId>,
    val adults: Int?,
    val kidsAges: ImmutableList<String>,
    val tripDates: ImmutableList<String>,
    val departurePlaces: ImmutableList<Filter>,
    val filters: ImmutableList<FilterValue>,
    val gclId: String,
) {

    data class Filter(
        val id: Int,
        val label: String,
    )

    data class FilterWithParentId(
        val id: Int,
        val label: String,
        val parentId: Int,
    )

    /**
     * Adds grandParentId above parentId, giving two levels of ancestry.
     */
    data class FilterWithGrandParentId(
        val id: Int,
        val label: String,
        val parentId: Int,
        val grandParentId: Int,
    )

    /**
     * Unlike FilterValue, value here is always an Int and each entry carries a parentId.
     */
    data class FilterValueWithParentId(
        val key: String,
        val label: String,
        val value: Int,
        val parentId: Int,
    )

    /**
     * value is typed Serializable, so entries with different value types share one list.
     */
    data class FilterValue(
        val key: String,
        val label: String,
        val value: Serializable,
    )
}
