package pl.tallatix.ui.features.main

import androidx.compose.runtime.Composable
import com.garlaro.android.arch.ui.OperationState

/**
 * Private wrapper that passes visibility, state and view model to TopInfoBox unchanged.
 */
@Composable
private fun TopInfoBoxBlock(
    visible: Boolean,
    state: OperationState,
    viewModel: MainViewModel,
) {
    TopInfoBox(visible, state, viewModel)
}
