/*
 * Emits the given transport type, null included, into transportTypeState.
 */
package pl.tallatix.ui.features.search

suspend fun SearchViewModel.emitTransportTypeChange(type: Int?) {
		transportTypeState.emit(type)
	}
