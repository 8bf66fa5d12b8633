/*
 * Turns a download operation's state into dialog text and visibility flags, then starts a delayed
 * task once the dialog is shown. The outcome (error, success or anything else), together with the
 * stored DownloadOperationType, picks an index into the titles and descriptions lists, which run
 * in parallel, and another into cancelBtnTexts. The lists must therefore be ordered to match. All
 * results go into MutableState values owned by the caller, which the UI reads.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.orders.model.OrdersUI

fun operationEffect(
    coroutineScope: CoroutineScope,
    downloadOperation: OperationState<*>,
    titles: List<String>,
    descriptions: List<String>,
    cancelBtnTexts: List<String>,
    state: OrdersUI,
    isLoading: MutableState<Boolean>,
    operationType: MutableState<DownloadOperationType?>,
    dialogTitle: MutableState<String>,
    dialogDescription: MutableState<String>,
    cancelBtnText: MutableState<String>,
    isDialogVisible: MutableState<Boolean>,
    selectedOrderNumber: MutableState<String>
) {
    // The titles and descriptions lists need at least seven entries and cancelBtnTexts needs at
    // least three, or indexing throws.
    when (downloadOperation) {
        is OperationState.Error -> {
            // Errors use indexes 1, 5 and 3 with cancel text 1. A null operation type only clears
            // the loading flag.
            isLoading.value = false
            when (operationType.value) {
                DownloadOperationType.Ongoing -> {
                    dialogTitle.value = titles[1]
                    dialogDescription.value = descriptions[1]
                    cancelBtnText.value = cancelBtnTexts[1]
                    isDialogVisible.value = true
                }
                DownloadOperationType.Archived -> {
                    dialogTitle.value = titles[5]
                    dialogDescription.value = descriptions[5]
                    cancelBtnText.value = cancelBtnTexts[1]
                    isDialogVisible.value = true
                }
                DownloadOperationType.Payments -> {
                    dialogTitle.value = titles[3]
                    dialogDescription.value = descriptions[3]
                    cancelBtnText.value = cancelBtnTexts[1]
                    isDialogVisible.value = true
                }
                else -> Unit
            }
        }
        is OperationState.Success -> {
            isLoading.value = false
            when (operationType.value) {
                DownloadOperationType.Ongoing -> {
                    // Looks up the selected order among the ongoing orders. With no match the
                    // result is null, which falls to the else branch.
                    val orderOngoingUI =
                        state.ongoingOrders.firstOrNull { it.orderNumber == selectedOrderNumber.value }
                    // If all of the order's documents are current, index 6 is used and loading is
                    // set back to true while the dialog shows. Otherwise index 0 is used, with
                    // cancel text 0.
                    if (orderOngoingUI?.documents?.isAllDocumentsCurrent == true) {
                        isLoading.value = true
                        dialogTitle.value = titles[6]
                        dialogDescription.value = descriptions[6]
                        cancelBtnText.value = cancelBtnTexts[2]
                    } else {
                        dialogTitle.value = titles[0]
                        dialogDescription.value = descriptions[0]
                        cancelBtnText.value = cancelBtnTexts[0]
                    }
                    isDialogVisible.value = true
                }
                DownloadOperationType.Archived -> {
                    dialogTitle.value = titles[4]
                    dialogDescription.value = descriptions[4]
                    cancelBtnText.value = cancelBtnTexts[2]
                    isDialogVisible.value = true
                }
                DownloadOperationType.Payments -> {
                    dialogTitle.value = titles[2]
                    dialogDescription.value = descriptions[2]
                    cancelBtnText.value = cancelBtnTexts[2]
                    isDialogVisible.value = true
                }
                else -> Unit
            }
        }
        else -> {
            // Any state other than error or success hides the dialog and clears loading.
            isDialogVisible.value = false
            isLoading.value = false
        }
    }

    // Only a visible dialog launches OrdersListBoxDelay, given the visibility state, in the
    // caller's coroutine scope.
    if (isDialogVisible.value) {
        coroutineScope.launch {
            OrdersListBoxDelay(isDialogVisible).run()
        }
    }
}
