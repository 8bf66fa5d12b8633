/*
 * Runs the same clip as the forward play, frames 115 to 180 at seven times speed, and is what
 * ItemClickAction launches after a chip tap.
 */
package pl.tallatix.ui.features.offer.listing

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionResult

internal class PlayAnimationOnSelect(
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
