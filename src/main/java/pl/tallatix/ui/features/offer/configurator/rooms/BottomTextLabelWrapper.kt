/*
 * Captures an operation state and the sidesSelected flag, and when invoked in a composition
 * renders BottomTextLabel with both.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.runtime.Composable
import com.garlaro.android.arch.ui.OperationState

internal class BottomTextLabelWrapper(
    private val state: OperationState<*>,
    private val sidesSelected: Boolean
) {
    @Composable
    operator fun invoke() {
        BottomTextLabel(state, sidesSelected)
    }
}
