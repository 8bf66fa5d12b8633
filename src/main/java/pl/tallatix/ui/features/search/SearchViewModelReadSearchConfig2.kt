/*
 * Returns a lambda that yields errorDetailsProvider when invoked, not the provider.
 */
package pl.tallatix.ui.features.search

internal fun SearchViewModel.readSearchConfigErrorDetailsProvider() = { errorDetailsProvider }
