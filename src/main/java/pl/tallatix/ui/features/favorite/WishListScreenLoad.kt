/*
 * Turns the wish list result into side effects: price loads for pending favorites on success, or a
 * retryable error entry on failure.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlaro.android.arch.ui.OperationState
import kotlin.Result
import pl.tallatix.domain.features.favorites.model.WishList
import pl.tallatix.ui.common.model.ErrorWithRetryFunction

/**
 * The items come from the view model's favorites flow, not from the loaded wish list itself. A
 * success holding null triggers neither branch, because exceptionOrNull is also null. Each failed
 * call appends a new error entry, so repeated calls can add duplicates.
 */
internal suspend fun WishListScreenLoad(
    wishListState: State<Result<WishList?>>,
    viewModel: WishListViewModel,
    errorsWithRetryFunctions: State<SnapshotStateList<ErrorWithRetryFunction>>
) {
    // load prices of offers whose operation state is missing or still new
    wishListState.value.getOrNull()?.let { w ->
        viewModel.favoritesFlow.value.getOrNull()?.items
            ?.filter { item -> viewModel.operationStatesFlow.value[item.favoritesOfferId]?.let { it is OperationState.New } != false }
            ?.forEach { viewModel.loadOfferPrice(it) }
    } ?: wishListState.value.exceptionOrNull()?.let { e ->
        errorsWithRetryFunctions.value.add(
            ErrorWithRetryFunction(
                error = viewModel.errorDetailsProvider.createErrorDetails(Exception(e)),
                onRetryClick = viewModel::reload
            )
        )
    }
}
