/*
 * Supplies the animatable's current value as a progress lambda, read fresh on each call.
 */
package pl.tallatix.ui.features.offer.listing

import com.airbnb.lottie.compose.LottieAnimatable

internal class ProgressProvider(
    private val animatable: LottieAnimatable,
) : () -> Float {
    override operator fun invoke(): Float = animatable.value
}
