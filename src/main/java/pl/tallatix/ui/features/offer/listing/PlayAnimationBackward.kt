/*
 * Plays frames 0 to 115 of the composition at seven times normal speed and suspends until the clip
 * ends.
 */
package pl.tallatix.ui.features.offer.listing

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionResult

internal class PlayAnimationBackward(
    private val animatable: LottieAnimatable,
    private val composition: LottieCompositionResult,
) {
    suspend operator fun invoke() {
        // Nothing plays when progress is exactly 1f; any other value, including 0, starts the
        // clip.
        if (animatable.value != 1f) {
            animatable.animate(
                composition = composition.value,
                clipSpec = LottieClipSpec.Frame(0, 115),
                speed = 7f,
            )
        }
    }
}
