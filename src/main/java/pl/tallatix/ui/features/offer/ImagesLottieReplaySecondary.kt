/*
 * Plays the composition forward once at normal speed on the shared animatable; play suspends until
 * the animation ends, so callers launch it in a coroutine.
 */
package pl.tallatix.ui.features.offer

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult

internal class ImagesLottieReplaySecondary(
    private val animatable: LottieAnimatable,
    private val composition: LottieCompositionResult
) {
    /**
     * Forward playback, for adding.
     */
    suspend fun play() {
        animatable.animate(
            composition = composition.value,
            speed = 1F
        )
    }
}
