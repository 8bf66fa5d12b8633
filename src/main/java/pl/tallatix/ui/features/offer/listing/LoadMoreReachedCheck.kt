package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI
import pl.tallatix.ui.utils.RemoteConfigKeys

// True when more offers are available, the list is scrolled close to its end and no load is running.
internal class LoadMoreReachedCheck(
    private val operationState: State<OperationState<*>>,
    private val firstVisibleIndex: State<Int>
) : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        val value = operationState.value
        // Example: 20 offers of 40, page count 20, threshold 5 gives min(5, 19) = 5, so loading
        // triggers once the first visible index is at least 20 - 5 - 1 = 14.
        val offerListingUI = value.valueIfAvailable as OfferListingUI?
        if (offerListingUI != null && offerListingUI.items.size < offerListingUI.total &&
            firstVisibleIndex.value >= offerListingUI.items.size -
                minOf(RemoteConfigKeys.loadMoreThreshold.toInt(), offerListingUI.count - 1) - 1 &&
            operationState.value !is OperationState.InProgress) {
            // Stops once items.size reaches total and while a load is in progress, so no
            // duplicate page request is made.
            return true
        }
        return false
    }
}
