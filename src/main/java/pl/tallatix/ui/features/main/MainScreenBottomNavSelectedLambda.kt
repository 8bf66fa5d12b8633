package pl.tallatix.ui.features.main

class MainScreenBottomNavSelectedLambda(private val viewModel: MainViewModel) :
	Function1<Int, Unit> {
	/**
	 * Indices outside 1 to 3 match no branch and do nothing.
	 */
	override fun invoke(index: Int) {
		// Index 0 is the main screen itself, so it needs no navigation.
		when (index) {
			1 -> viewModel.navigationDispatcher.toSendTab(false)
			2 -> viewModel.navigationDispatcher.toMessagesTab()
			3 -> viewModel.navigationDispatcher.toAccountTab()
		}
	}
}
