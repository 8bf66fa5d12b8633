/*
 * Holds a city-list state, a coroutine scope and a click handler so that Content can call Cities
 * later without passing them again.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.Composable
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope

private class CitiesLambda(
    private val state: OperationState<List<String>>,
    private val scope: CoroutineScope,
    private val onClick: (String) -> Unit,
) {

    @Composable
    fun Content() {
        Cities(state, scope, onClick)
    }

}
