/*
 * Composable function object that renders Image for the captured OperationState<OrderDetailsUI>
 * each time it is invoked in composition.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.orders.details.model.OrderDetailsUI
import androidx.compose.runtime.Composable
import com.garlaro.android.arch.ui.OperationState

internal class ImageContent(private val operationState: OperationState<OrderDetailsUI>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Image(operationState)
    }
}
