package pl.tallatix.ui.features.favorite

import pl.tallatix.ui.utils.RemoteConfigKeys

@Suppress("unused") // suspend block that opens sharing of the wish list link
class ShareWishListCoroutine(
    private val viewModel: WishListViewModel
) {
    suspend operator fun invoke() {
        // The shared text is WISH_LIST_SHARE_URL directly followed by the fetched code. If
        // fetching throws, nothing is shared.
        viewModel.navigationDispatcher.share(
            RemoteConfigKeys.WISH_LIST_SHARE_URL + viewModel.shareWishListUseCase.repository.fetchShareCode()
        )
    }
}
