/*
 * Extracts a region's id, which serves as the key when duplicate regions are dropped.
 */
package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.search.model.SearchRegionsUI

internal object RegionIdSelector : Function1<SearchRegionsUI.Region, Int> {
    override fun invoke(region: SearchRegionsUI.Region): Int {
        return region.id
    }
}
