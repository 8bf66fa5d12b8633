/*
 * Suspends while the animatable plays the loaded composition in reverse at speed -1, the same call
 * as playLottieAnimation.
 */
package pl.tallatix.ui.features.favorite

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult

private suspend fun replayLottieAnimation(
    lottieAnimatable: LottieAnimatable,
    composition: LottieCompositionResult,
) = lottieAnimatable.animate(
    composition = composition.value,
    speed = -1f,
)
