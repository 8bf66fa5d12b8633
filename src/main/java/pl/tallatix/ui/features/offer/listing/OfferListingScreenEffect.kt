package pl.tallatix.ui.features.offer.listing

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType

class OfferListingScreenEffect constructor(
    private val states: AppScreenStates<OfferListingScreenState>,
    private val popups: SnapshotStateList<AppScreenPopupState>,
    private val scope: CoroutineScope,
    private val softwareKeyboardController: SoftwareKeyboardController?,
    private val model: OfferListingViewModel,
    private val scrollState: ScrollState,
    private val widthAnimatable: Animatable<Float, AnimationVector1D>,
    private val favoriteStatusState: MutableState<AddToFavoriteStatusType?>
) {

    /**
     * Suspends until the calling coroutine is cancelled. snapshotFlow emits only when currentState
     * changes, and one collector instance handles every emitted state in order.
     */
    suspend fun run() {
        snapshotFlow { states.currentState }
            .collect(
                OfferListingStateCollector(
                    popups = popups,
                    scope = scope,
                    softwareKeyboardController = softwareKeyboardController,
                    model = model,
                    scrollState = scrollState,
                    widthAnimatable = widthAnimatable,
                    favoriteStatusState = favoriteStatusState
                )
            )
    }
}
