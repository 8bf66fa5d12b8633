/*
 * Update-button handler that asks the navigation dispatcher to open the app update.
 */
package pl.tallatix.ui.features.main

class MainScreenToUpdateAppFunction(private val viewModel: MainViewModel) :
	Function0<Unit> {
	override fun invoke() {
		viewModel.navigationDispatcher.openAppUpdate()
	}
}
