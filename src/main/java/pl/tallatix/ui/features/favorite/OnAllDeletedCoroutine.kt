package pl.tallatix.ui.features.favorite

import com.garlaro.android.arch.ui.OperationState

@Suppress("unused") // suspend block run after all items are deleted
class OnAllDeletedCoroutine(
    private val viewModel: WishListViewModel
) {
    suspend operator fun invoke() {
        // Resets the delete-all operation to New once every item is removed.
        viewModel.deleteAllOperation.emit(OperationState.New<Unit>())
    }
}
