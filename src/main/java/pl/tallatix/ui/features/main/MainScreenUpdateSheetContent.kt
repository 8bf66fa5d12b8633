/*
 * Composable body for the update bottom sheet that shows UpdateBottomSheet only while
 * updateVisible is true, with close wired to MainScreenUpdateSheetClose and the button to
 * MainScreenToUpdateAppFunction.
 */
package pl.tallatix.ui.features.main

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope

import pl.tallatix.ui.features.update.UpdateBottomSheet

class MainScreenUpdateSheetContent(
	private val updateVisible: State<Boolean>,
	private val viewModel: MainViewModel,
) {
	@Composable
	operator fun invoke(scope: CoroutineScope, state: ModalBottomSheetState) {
		// When updateVisible is false, nothing is emitted, so the sheet has no content.
		if (updateVisible.value) {
			UpdateBottomSheet(
				onClose = MainScreenUpdateSheetClose(scope, viewModel, state),
				onBtnClick = MainScreenToUpdateAppFunction(viewModel),
			)
		}
	}
}
