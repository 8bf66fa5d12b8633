package pl.tallatix.ui.features.search

internal class SearchViewModelLoadCitiesFilter1(
    private val `$this_loadCitiesFilter`: SearchViewModel
) : Function0<Any?> {
    /**
     * Returns the view model's navigation dispatcher, read at each call, not at construction.
     */
    override operator fun invoke() = `$this_loadCitiesFilter`.navigationDispatcher
}
