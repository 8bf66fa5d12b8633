/*
 * Close handler for the update sheet that launches MainScreenUpdateSheetCoroutine in the given
 * scope, because hiding the sheet is a suspend call.
 */
package pl.tallatix.ui.features.main

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainScreenUpdateSheetClose(
	private val scope: CoroutineScope,
	private val viewModel: MainViewModel,
	private val sheetState: ModalBottomSheetState,
) : Function0<Unit> {
	override fun invoke() {
		scope.launch {
			MainScreenUpdateSheetCoroutine(viewModel, sheetState).run()
		}
	}
}
