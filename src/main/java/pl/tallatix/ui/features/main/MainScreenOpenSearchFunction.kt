package pl.tallatix.ui.features.main

class MainScreenOpenSearchFunction(private val viewModel: MainViewModel) :
	Function0<Unit> {
	/**
	 * Opens search through the view model, the same as MainScreenOpenSearchAltFunction.
	 */
	override fun invoke() {
		viewModel.openSearch()
	}
}
