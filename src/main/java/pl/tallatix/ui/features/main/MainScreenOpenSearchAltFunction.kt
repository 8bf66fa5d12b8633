/*
 * Search handler forwarding to toSearch, the same call MainScreenOpenSearchFunction makes.
 */
package pl.tallatix.ui.features.main

class MainScreenOpenSearchAltFunction(private val viewModel: MainViewModel) :
	Function0<Unit> {
	override fun invoke() {
		viewModel.toSearch()
	}
}
