/*
 * Reruns the autocomplete load for the query that was captured when the error occurred.
 */
package pl.tallatix.ui.features.search

internal class RetryAutocompleteSearch(
    val viewModel: SearchViewModel,
    val query: String,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadSearchAutocomplete(query)
    }
}
