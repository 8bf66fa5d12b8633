/*
 * Gives the frame progress. While playing, it follows the animatable but is capped at 0.8, so 0.95
 * gives 0.8; at rest it is 0.8 if isPlaying is set, else 0.
 */
package pl.tallatix.ui.features.offer

import com.airbnb.lottie.compose.LottieAnimatable

internal class ImagesLottieProgress(private val animatable: LottieAnimatable, private val isPlaying: Boolean) : () -> Float {
    override fun invoke(): Float = if (animatable.isPlaying) {
        minOf(
            0.8f,
            animatable.value
        )
    } else {
        if (isPlaying) 0.8f else 0f
    }
}
