/*
 * Suspending refresh callback that asks the view model to load documents only when the observed
 * documents state has no available value yet.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope

internal class DocumentsRefresh(
    private val viewModel: OrderDetailsViewModel,
    private val documentsState: State<OperationState<*>>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (documentsState.value.valueIfAvailable == null) {
            viewModel.loadDocuments()
        }
    }
}
