/*
 * Suspending close step that calls the view model's onCloseUpdate first and then suspends until
 * the sheet has finished hiding.
 */
package pl.tallatix.ui.features.main

import androidx.compose.material.ModalBottomSheetState

class MainScreenUpdateSheetCoroutine(
	private val viewModel: MainViewModel,
	private val sheetState: ModalBottomSheetState,
) {
	suspend fun run() {
		viewModel.onCloseUpdate()
		sheetState.hide()
	}
}
