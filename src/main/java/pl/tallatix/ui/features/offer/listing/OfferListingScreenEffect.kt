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
import kotlinx.coroutines.flow.filterNotNull

class OfferListingScreenEffect constructor(
    private val states: AppScreenStates,
    private val popups: SnapshotStateList<String>,
    private val scope: CoroutineScope,
    private val softwareKeyboardController: SoftwareKeyboardController?,
    private val model: OfferListingViewModel,
    private val scrollState: ScrollState,
    private val widthAnimatable: Animatable<Float, AnimationVector1D>,
    private val favoriteStatusState: MutableState<Boolean>
) {

    /**
     * Suspends until the calling coroutine is cancelled. snapshotFlow emits only when the sheet's
     * value changes, and one collector instance handles every emitted value in order.
     */
    suspend fun run() {
        snapshotFlow(AppScreenSheetValue(states))
            .filterNotNull()
            .collect(
                SheetHiddenCollector(
                    listState = popups,
                    scope = scope,
                    keyboardController = softwareKeyboardController,
                    viewModel = model,
                    scrollState = scrollState,
                    animatable = widthAnimatable,
                    appliedState = favoriteStatusState
                )
            )
    }
}
