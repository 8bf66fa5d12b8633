/*
 * A title and region groups: each group has its own show-more and show-less labels, and each
 * region has an id, a label and an expandable flag.
 */
package pl.tallatix.domain.features.search.regions.model

import kotlinx.collections.immutable.ImmutableList

data class SearchRegions(
    val title: String,
    val regionsList: ImmutableList<RegionList>,
) {
    data class Region(
        val id: Int,
        val label: String,
        val expandable: Boolean,
    )

    data class RegionList(
        val showMoreLabel: String,
        val showLessLabel: String,
        val regions: ImmutableList<Region>,
    )
}
