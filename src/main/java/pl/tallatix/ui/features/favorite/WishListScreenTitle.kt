/*
 * Shows the title bar with the loaded wish list's title, falling back to
 * RemoteConfigKeys.DEFAULT_WISH_LIST_TITLE when the result failed or holds no list. Back taps
 * navigate back.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlin.Result
import pl.tallatix.domain.features.favorites.model.WishList
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKTitleBar

@Composable
internal fun WishListScreenTitle(
    wishListState: State<Result<WishList?>>,
    viewModel: WishListViewModel
) {
    WAKTitleBar(
        title = wishListState.value.getOrNull()?.title ?: RemoteConfigKeys.DEFAULT_WISH_LIST_TITLE,
        onBackClick = { viewModel.navigationDispatcher.navigateBack() }
    )
}
