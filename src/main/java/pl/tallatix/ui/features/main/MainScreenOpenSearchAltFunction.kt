package pl.tallatix.ui.features.main

class MainScreenOpenSearchAltFunction(private val viewModel: MainViewModel) :
	Function0<Unit> {
	/**
	 * Same action as MainScreenOpenSearchFunction: delegates to viewModel.openSearch().
	 */
	override fun invoke() {
		viewModel.openSearch()
	}
}
