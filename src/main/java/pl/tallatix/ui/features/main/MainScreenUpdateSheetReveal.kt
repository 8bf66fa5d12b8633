/*
 * Shows the screen's modal bottom sheet and does nothing when AppScreenStates holds none.
 */
package pl.tallatix.ui.features.main

import com.garlaro.android.arch.ui.widgets.AppScreenStates

class MainScreenUpdateSheetReveal(private val states: AppScreenStates) {
	suspend fun run() {
		states.modalBottomSheetState?.show()
	}
}
