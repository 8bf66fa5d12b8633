package pl.tallatix.ui.features.search

import pl.tallatix.ui.features.search.model.SearchRegionsUI

// True when no selected filter already points at this region within the given country.
internal class RegionSelectedPredicate(
    val viewModel: SearchViewModel,
    val countryId: Int,
) : Function1<SearchRegionsUI.Region, Boolean> {
    /**
     * Both id and country must match, so the same region id under another country counts as
     * unselected.
     */
    override fun invoke(region: SearchRegionsUI.Region): Boolean {
        return viewModel.selectedFiltersState.value.none { filter ->
            filter.value == region.id
                    && filter.parentValue == countryId
        }
    }
}
