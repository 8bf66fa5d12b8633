/*
 * Retry action that calls loadCitiesFilter again with the region, sub-region and reload flag
 * captured when the failure was handled.
 */
package pl.tallatix.ui.features.search

internal class SearchViewModelLoadCitiesFilter311(
    private val `$this_loadCitiesFilter`: SearchViewModel,
    private val `$region`: Int,
    private val `$subRegion`: Int,
    private val `$reload`: Boolean
) : Function0<Unit> {
    override operator fun invoke() {
        `$this_loadCitiesFilter`.loadCitiesFilter(`$region`, `$subRegion`, `$reload`)
    }

}
