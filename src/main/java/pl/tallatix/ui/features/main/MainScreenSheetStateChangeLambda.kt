/*
 * State-change callback for a modal bottom sheet: a move to Hidden while the update sheet is
 * visible tells the view model, through onCloseUpdate, that the update was closed.
 */
package pl.tallatix.ui.features.main

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.State

class MainScreenSheetStateChangeLambda(
	private val updateVisible: State<Boolean>,
	private val viewModel: MainViewModel,
) : Function1<ModalBottomSheetValue, Boolean> {
	override fun invoke(value: ModalBottomSheetValue): Boolean {
		if (value == ModalBottomSheetValue.Hidden) {
			// This check keeps onCloseUpdate from firing on hides while no update sheet is
			// showing.
			if (updateVisible.value) {
				viewModel.onCloseUpdate()
			}
		}
		// The sheet is never allowed to stop half expanded.
		return value != ModalBottomSheetValue.HalfExpanded
	}
}
