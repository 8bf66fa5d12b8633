/*
 * Unwraps a region list to its regions, so that a sequence of region lists can be mapped and then
 * flattened into one run of regions.
 */
package pl.tallatix.ui.features.search

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.features.search.model.SearchRegionsUI

internal object RegionListRegions : Function1<SearchRegionsUI.RegionList, ImmutableList<SearchRegionsUI.Region>> {
    override fun invoke(regionList: SearchRegionsUI.RegionList): ImmutableList<SearchRegionsUI.Region> {
        return regionList.regions
    }
}
