/*
 * Renders the ski lift box from an operation state and adds a 12 dp spacer below it.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.ski.SkiLiftBox
import pl.tallatix.ui.features.offer.ski.model.SkiDetailsUI

@Composable
internal fun OfferBodySkiLiftContent(state: State<OperationState<*>>, ui: SkiDetailsUI) {
    // Unchecked cast: callers must pass a state whose payload is SkiDetailsUI, because the cast
    // itself does not verify it.
    @Suppress("UNCHECKED_CAST")
    SkiLiftBox(skiDetails = state.value as OperationState<SkiDetailsUI>)
    Spacer(modifier = Modifier.size(12.dp))
}
