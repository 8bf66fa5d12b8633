/*
 * Close handler that forwards to the navigation dispatcher's close().
 */
package pl.tallatix.ui.features.main

class MainScreenCloseLambda(private val viewModel: MainViewModel) :
	Function0<Unit> {
	override fun invoke() {
		viewModel.navigationDispatcher.close()
	}
}
