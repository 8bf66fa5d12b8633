/*
 * Shows the update sheet when visibleState is true by launching MainScreenUpdateSheetReveal in the
 * given scope, so run returns without waiting for the show to finish.
 */
package pl.tallatix.ui.features.main

import androidx.compose.runtime.State

import com.garlaro.android.arch.ui.widgets.AppScreenStates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainScreenUpdateSheetEffect(
	private val scope: CoroutineScope,
	private val visibleState: State<Boolean>,
	private val states: AppScreenStates,
) {
	suspend fun run() {
		if (visibleState.value) {
			scope.launch {
				MainScreenUpdateSheetReveal(states).run()
			}
		}
	}
}
