/*
 * Suspending refresh callback that asks the view model to load payments only when the observed
 * payments state has no available value yet.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope

internal class PaymentsRefresh(
    private val viewModel: OrderDetailsViewModel,
    private val paymentsState: State<OperationState<*>>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (paymentsState.value.valueIfAvailable == null) {
            viewModel.loadPayments()
        }
    }
}
