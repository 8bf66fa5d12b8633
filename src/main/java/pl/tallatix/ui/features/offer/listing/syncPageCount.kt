/*
 * Tells the view model which page is current, together with the loaded offer items, whenever
 * listing data is available.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

internal fun syncPageCount(
    pageCountState: State<OperationState<*>>,
    vm: OfferListingViewModel,
    currentPageState: State<Int>,
) {
    // When no value is available the function returns without a call; a non-listing value throws a
    // ClassCastException.
    val offers =
        pageCountState
            .value
            .valueIfAvailable as OfferListingUI? ?: return

    vm.onPageChanged(
        offers = offers.items,
        pageIndex = currentPageState.value,
    )
}
