/*
 * Stores an operation state, a click callback and a room selection flag, and renders CheckButton
 * from them when invoked inside a composable scope.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.runtime.Composable
import com.garlaro.android.arch.ui.OperationState

internal class CheckButtonWrapper(
    private val state: OperationState<*>,
    private val onClick: () -> Unit,
    private val roomSelected: Boolean,
) {
    @Composable
    operator fun invoke() {
        // CheckButton takes the selection before the click handler.
        CheckButton(state, roomSelected, onClick)
    }
}
