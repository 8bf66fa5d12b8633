package pl.tallatix.ui.features.main

class MainScreenOpenUrlSecondFunction(private val viewModel: MainViewModel) :
	Function1<String, Unit> {
	/**
	 * Same as MainScreenOpenUrlFunction: the string goes straight to openUrl.
	 */
	override fun invoke(value: String) {
		viewModel.openUrl(value)
	}
}
