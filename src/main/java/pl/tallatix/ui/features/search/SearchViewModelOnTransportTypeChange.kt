package pl.tallatix.ui.features.search

/**
 * A null type is emitted as given, with no default.
 */
suspend fun SearchViewModel.onTransportTypeChange(type: Int?) {
		transportTypeState.emit(type)
	}
