/*
 * Plays the whole composition backwards at normal speed on the shared animatable, suspending until
 * playback ends or its coroutine is cancelled.
 */
package pl.tallatix.ui.features.offer

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult

internal class ImagesLottieReplayPrimary(
    private val animatable: LottieAnimatable,
    private val composition: LottieCompositionResult
) {
    suspend fun play() {
        animatable.animate(
            composition = composition.value,
            speed = -1F
        )
    }
}
