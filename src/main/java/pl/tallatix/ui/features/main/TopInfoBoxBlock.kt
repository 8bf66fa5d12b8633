/*
 * Passes the visibility flag, operation state and view model unchanged to TopInfoBox.
 */
package pl.tallatix.ui.features.main

import androidx.compose.runtime.Composable
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.main.model.MainPageDataUI

@Composable
private fun TopInfoBoxBlock(
    visible: Boolean,
    state: OperationState<MainPageDataUI>,
    viewModel: MainViewModel,
) {
    TopInfoBox(visible, state, viewModel)
}
