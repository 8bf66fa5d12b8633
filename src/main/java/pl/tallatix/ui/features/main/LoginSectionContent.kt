/*
 * Callable composable wrapper that renders LoginSection, passing the view model and the operation
 * state on as its update data.
 */
package pl.tallatix.ui.features.main

import androidx.compose.runtime.Composable

import com.garlaro.android.arch.ui.OperationState

class LoginSectionContent(
	private val viewModel: MainViewModel,
	private val operationState: OperationState<*>,
) {
	@Composable
	operator fun invoke() {
		LoginSection(
			viewModel = viewModel,
			updateData = operationState,
		)
	}
}
