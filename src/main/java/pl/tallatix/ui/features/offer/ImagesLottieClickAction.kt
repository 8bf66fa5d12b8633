/*
 * Handles a tap on the toggle button. It acts only when state holds a success value and neither
 * secondaryState nor tertiaryState is InProgress, so taps before the offer loads or while an
 * operation is pending do nothing. Otherwise it passes the offer to onPrimary or onSecondary and
 * launches the matching ImagesLottieReplay class on the shared animatable.
 */
package pl.tallatix.ui.features.offer

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.model.OfferBasicUI

internal class ImagesLottieClickAction(
    private val state: OperationState<*>,
    private val secondaryState: OperationState<*>,
    private val tertiaryState: OperationState<*>,
    private val isPrimaryAction: Boolean,
    private val scope: CoroutineScope,
    private val onPrimary: (OfferBasicUI) -> Unit,
    private val animatable: LottieAnimatable,
    private val composition: LottieCompositionResult,
    private val onSecondary: (OfferBasicUI) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The success value is later cast to OfferBasicUI, so state is expected to carry that type
        // even though it is star-typed here.
        if (state.successValue != null &&
            secondaryState !is OperationState.InProgress &&
            tertiaryState !is OperationState.InProgress
        ) {
            // Removing plays the animation reversed, adding plays it forward, on the given scope, so
            // the click returns without waiting for it.
            if (isPrimaryAction) {
                (state.successValue as OfferBasicUI?)?.let { onPrimary(it) }
                // The callback has already run synchronously at this point; only the playback
                // waits, inside a coroutine.
                scope.launch {
                    ImagesLottieReplayPrimary(
                        animatable = animatable,
                        composition = composition
                    ).play()
                }
            } else {
                (state.successValue as OfferBasicUI?)?.let { onSecondary(it) }
                scope.launch {
                    ImagesLottieReplaySecondary(
                        animatable = animatable,
                        composition = composition
                    ).play()
                }
            }
        }
    }
}
