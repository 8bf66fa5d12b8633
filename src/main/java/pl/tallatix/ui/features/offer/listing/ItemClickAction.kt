/*
 * Handles a tap on one listing chip: it edits the shared filter lists, notifies the caller and
 * plays the selection animation. A matching entry is removed from filters. If none was there, a
 * fresh entry is added to both selectedKeys and pendingFilters. After that, onAction, the
 * isPlaying reset, the animation launch and onSelect run whichever branch was taken.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterInt
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI

internal class ItemClickAction(
    private val filters: SnapshotStateList<ListingKeyFilter>,
    private val selectedKeys: SnapshotStateList<ListingKeyFilter>,
    private val key: String,
    private val item: OfferListingUI.OfferListingItemUI,
    private val locale: String,
    private val pendingFilters: SnapshotStateList<ListingKeyFilter>,
    private val onAction: () -> Unit,
    private val scope: CoroutineScope,
    private val onSelect: (ListingKeyFilterInt) -> Unit,
    private val isPlaying: MutableState<Boolean>,
    private val animatable: LottieAnimatable,
    private val composition: LottieCompositionResult,
) : () -> Unit {
    override operator fun invoke() {
        // removeIf drops every entry in filters that has this key and the item's object id, and
        // returns true if at least one was removed; selectedKeys and pendingFilters are not
        // searched.
        val isInFilters = filters.removeIf(KeyFilterMatch(key = key, item = item))
        if (!isInFilters) {
            selectedKeys.add(
                element = ListingKeyFilterInt(
                    _key = key,
                    value = item.`object`.id,
                    _label = locale,
                ),
            )
            pendingFilters.add(
                element = ListingKeyFilterInt(
                    _key = key,
                    value = item.`object`.id,
                    _label = locale,
                ),
            )
        }
        onAction()
        isPlaying.value = false
        // The animation is launched, not awaited, so onSelect below runs before the clip finishes.
        scope.launch {
            PlayAnimationOnSelect(animatable = animatable, composition = composition)()
        }
        onSelect(
            ListingKeyFilterInt(
                _key = key,
                value = item.`object`.id,
                _label = item.label,
            ),
        )
    }
}
