/*
 * Register click handler that saves "MainFragment" as the login callback screen, then opens the
 * register URL from the view model.
 */
package pl.tallatix.ui.features.main

class LoginSectionOpenRegisterFunction(private val viewModel: MainViewModel) :
	Function0<Unit> {
	override fun invoke() = with(viewModel) {
		saveLoginCallBackScreenUseCase.execute("MainFragment")
		navigationDispatcher.openUrl(getRegisterUrlUseCase.execute())
	}
}
