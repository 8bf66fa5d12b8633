package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.Composable
import com.garlaro.android.arch.ui.OperationState

/**
 * Binds OrderNumber to one OperationState as a composable lambda.
 */
class OrderNumberContent(
    private val state: OperationState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() =
        OrderNumber(state)
}
