/*
 * When the delete-all state is Success, this waits 500 ms and then tells the view model that all
 * items are gone; any other state does nothing.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.delay

internal suspend fun WishListScreenDeleteAll(
    viewModel: WishListViewModel,
    deleteAllFavoriteState: State<OperationState<Unit>>
) {
    deleteAllFavoriteState.value.takeIf { it is OperationState.Success }
        ?.let {
            delay(500)
            viewModel.onAllDeleted()
        }
}
