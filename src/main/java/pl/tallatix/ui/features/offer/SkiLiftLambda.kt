/*
 * Composable callable that draws the ski lift box from the shared ski-details operation state and
 * adds 12 dp of space beneath it.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garlaro.android.arch.ui.OperationState

import pl.tallatix.ui.features.offer.ski.SkiLiftBox
import pl.tallatix.ui.features.offer.ski.model.SkiDetailsUI

class SkiLiftLambda(
    private val operationState: MutableState<OperationState<SkiDetailsUI>>
)  {

    @Composable
    operator fun invoke(it: SkiDetailsUI) {
        // Reads the shared MutableState rather than the details argument, so the box recomposes
        // when that state changes; the argument itself is unused.
        SkiLiftBox(operationState.value)
        Spacer(Modifier.height(12.dp))
    }
}
