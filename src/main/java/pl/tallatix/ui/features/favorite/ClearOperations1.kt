/*
 * Resets the delete operation first and then the add operation, each to a fresh New state.
 */
package pl.tallatix.ui.features.favorite

import com.garlaro.android.arch.ui.OperationState

internal suspend fun WishListViewModel.resetOperations() {
    deleteOperation.emit(OperationState.New())
    addOperation.emit(OperationState.New())
}
