/*
 * Supplies the wish list screen body as a composable that takes padding, a scope and screen
 * states. After a successful sign-in it reloads the model. Inside a box padded above the bottom
 * navigation, the item count picks between the list, with its delete and price sheet handlers, and
 * an empty placeholder.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.collectFlowAsState
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.domain.features.favorites.model.WishList
import pl.tallatix.ui.features.favorite.model.toWishListUI
import pl.tallatix.ui.widgets.BottomNavHeight

@Composable
fun wishListScreenContent(wishListResult: State<Result<WishList?>>, model: WishListViewModel, authCodeState: State<OperationState<Unit>>, itemCount: State<Int>, sheetTypeState: MutableState<BottomSheetType?>): @Composable (PaddingValues, CoroutineScope, AppScreenStates) -> Unit = { paddingValues, scope, states ->
	// A returning sign-in code logs the user in; the list is then read again.
	LaunchedEffect(authCodeState.value) { if (authCodeState.value is OperationState.Success) model.reload() }
	Box(modifier = Modifier
		.padding(bottom = BottomNavHeight.dp)
		.fillMaxSize()) {
		// The count decides the branch, not the list: with count 3 and a failed result, the list
		// box still draws, but with null data.
		if (itemCount.value > 0) {
			// getOrNull yields null for a failure, so both mapped arguments below become null.
			val wishList = wishListResult.value.getOrNull()
			val prices = model.operationStatesFlow.collectFlowAsState()
			pl.tallatix.ui.features.favorite.wishListBox(
				model,
				wishList?.toWishListUI(),
				wishList?.toWishListUI(),
				prices.value,
				true,
				WishListScreenDeleteAction(
					scope,
					sheetTypeState,
					states
				),
				pl.tallatix.ui.features.favorite.openPriceSheet(
					scope,
					sheetTypeState,
					states
				)
			)
		} else pl.tallatix.ui.features.favorite.emptyBox(pl.tallatix.ui.features.favorite.openListingDefaults(model))
	}
}
