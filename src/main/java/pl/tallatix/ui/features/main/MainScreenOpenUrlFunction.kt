package pl.tallatix.ui.features.main

class MainScreenOpenUrlFunction(private val viewModel: MainViewModel) :
	Function1<String, Unit> {
	/**
	 * Passes the string unchanged to openUrl, which opens its listing or page.
	 */
	override fun invoke(value: String) {
		viewModel.openUrl(value)
	}
}
