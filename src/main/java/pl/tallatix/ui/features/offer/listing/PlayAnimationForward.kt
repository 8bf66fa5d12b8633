/*
 * Suspends while frames 115 to 180 play at seven times normal speed. composition.value is read at
 * call time, so a composition that has not loaded yet is passed as null.
 */
package pl.tallatix.ui.features.offer.listing

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionResult

internal class PlayAnimationForward(
    private val animatable: LottieAnimatable,
    private val composition: LottieCompositionResult,
) {
    suspend operator fun invoke() {
        animatable.animate(
            composition = composition.value,
            clipSpec = LottieClipSpec.Frame(115, 180),
            speed = 7f,
        )
    }
}
