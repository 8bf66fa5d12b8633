/*
 * Builds a no-argument callback that reports a download's outcome: an error passes the selected
 * order number to onError, a success passes its value to onSuccess, and any other state does
 * nothing.
 */
package pl.tallatix.ui.features.orders

import com.garlaro.android.arch.ui.OperationState

fun operationResultHandler(
    downloadOperation: OperationState<Unit>?,
    onError: (String?) -> Unit,
    selectedOrderNumber: String?,
    onSuccess: (Unit?) -> Unit
) = {
    when (downloadOperation) {
        is OperationState.Error -> onError(selectedOrderNumber)
        is OperationState.Success -> onSuccess(downloadOperation.value)
        else -> Unit
    }
}
