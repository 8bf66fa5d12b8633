/*
 * Returns a lambda that yields navigationDispatcher when invoked, not the dispatcher.
 */
package pl.tallatix.ui.features.search

internal fun SearchViewModel.readSearchConfigNavigationDispatcher() = { navigationDispatcher }
