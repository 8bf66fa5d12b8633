package pl.tallatix.ui.features.search

internal class SearchViewModelLoadCitiesFilter2(
    private val `$this_loadCitiesFilter`: SearchViewModel
) : Function0<Any?> {
    /**
     * Returns the error details provider, read again on every call.
     */
    override operator fun invoke() = `$this_loadCitiesFilter`.errorDetailsProvider
}
