/*
 * When the products operation is in an error state, raises errorFlag and lowers it again three
 * seconds later. The delayed reset is launched on the scope given to the constructor, not on the
 * one passed to invoke.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI

internal class OperationErrorWatcher(
    private val scope: CoroutineScope,
    private val productsState: State<OperationState<OfferConfiguratorProductsUI?>>,
    private val errorFlag: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        val result = productsState.value
        // Any other state leaves the flag untouched, so once raised, the flag is only cleared by
        // the delayed reset.
        if (result is OperationState.Error<*>) {
            errorFlag.value = true
            // Hide the error flag again after a short while
            scope.launch {
                delay(3_000)
                errorFlag.value = false
            }
        }
    }
}
