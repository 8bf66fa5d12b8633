package pl.tallatix.domain.features.deeplink.model

import java.io.Serializable

import kotlinx.collections.immutable.ImmutableList

/**
 * Only adults may be null, and kidsAges uses an empty list rather than null.
 */
data class ListingDeepLinkFilters(
    val countries: ImmutableList<Filter>,
    val regions: ImmutableList<Filter>,
    val cities: ImmutableList<Filter>,
    val hotels: ImmutableList<Filter>,
    val trips: ImmutableList<Filter>,
    val adults: Int?,
    val kidsAges: ImmutableList<Int>,
    val tripDates: ImmutableList<FilterWithParentId>,
    val departurePlaces: ImmutableList<FilterWithParentId>,
    val filters: ImmutableList<FilterWithGrandParentId>,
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
     * Carries two ancestor ids, parentId and grandParentId.
     */
    data class FilterWithGrandParentId(
        val id: Int,
        val label: String,
        val parentId: Int,
        val grandParentId: Int,
    )

    data class FilterValueWithParentId(
        val key: String,
        val label: String,
        val value: Int,
        val parentId: Int,
    )

    /**
     * value is typed only as Serializable, so readers must cast it.
     */
    data class FilterValue(
        val key: String,
        val label: String,
        val value: Serializable,
    )
}
