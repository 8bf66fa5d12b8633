/*
 * Picks the modal sheet's content from the current sheet type: the price tooltip or the delete-all
 * confirmation. Both share one hide callback, and a null or other type shows nothing.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlin.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.domain.features.favorites.model.WishList

@Composable
internal fun WishListSheet(
    viewModel: WishListViewModel,
    bottomSheetTypeState: MutableState<BottomSheetType?>,
    wishListState: State<Result<WishList?>>,
    deleteAllFavoriteState: State<OperationState<Unit>>,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    // hide() suspends, so it is launched on the given scope instead of being called directly from
    // the click handler.
    val onBottomSheetHideRequest: () -> Unit = {
        coroutineScope.launch {
            modalBottomSheetState.hide()
        }
    }

    when (bottomSheetTypeState.value) {
        // When the list or its price data is missing, the sheet still opens, with an empty header
        // and empty text.
        BottomSheetType.Price -> FavoritePriceBottomSheet(
            wishListState.value.getOrNull()?.priceData?.tooltipHeader.orEmpty(),
            wishListState.value.getOrNull()?.priceData?.tooltipText.orEmpty(),
            onBottomSheetHideRequest
        )

        // The sheet receives the current delete-all state and calls deleteAll on the view model on
        // confirmation.
        BottomSheetType.Delete -> WishListDeleteBottomSheet(
            deleteAllFavoriteState.value,
            viewModel::deleteAll,
            onBottomSheetHideRequest
        )

        null -> {}

        else -> {}
    }
}
