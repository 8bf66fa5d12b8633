package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

/**
 * Forwards every argument unchanged to OfferItem.
 */
@Composable
private fun OfferItemContent(
    item: OfferListingUI.OfferListingItemUI?,
    banner: OfferListingUI.Banner,
    listOne: SnapshotStateList<String>,
    listTwo: SnapshotStateList<String>,
    listThree: SnapshotStateList<String>,
    title: String,
    subtitle: String,
    enabled: Boolean,
    addState: OperationState<*>,
    removeState: OperationState<*>,
    onFavoriteClick: (OfferListingUI.OfferListingItemUI) -> Unit,
    onBannerClick: (String) -> Unit,
    onDetailsClick: () -> Unit,
    onShare: (String) -> Unit,
    onOfferClick: (String) -> Unit,
    onFilterChange: (String) -> Unit,
    onRetry: () -> Unit,
) {
    // It adds no state or logic of its own, so each OfferItem parameter must be matched by name
    // here.
    OfferItem(
        item = item,
        banner = banner,
        listOne = listOne,
        listTwo = listTwo,
        listThree = listThree,
        title = title,
        subtitle = subtitle,
        enabled = enabled,
        addState = addState,
        removeState = removeState,
        onFavoriteClick = onFavoriteClick,
        onBannerClick = onBannerClick,
        onDetailsClick = onDetailsClick,
        onShare = onShare,
        onOfferClick = onOfferClick,
        onFilterChange = onFilterChange,
        onRetry = onRetry,
    )
}
