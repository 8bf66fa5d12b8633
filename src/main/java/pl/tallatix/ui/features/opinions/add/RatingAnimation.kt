/*
 * Runs a two-step animation on a caller-owned float Animatable: to -0.8 over 300 ms, then back to
 * 0 over 500 ms with FastOutSlowIn easing.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

// Swings the rating indicator out and then eases it back to rest.
internal suspend fun animateRating(animatable: Animatable<Float, AnimationVector1D>) {
    with(animatable) {
        animateTo(
            targetValue = -0.8f,
            animationSpec = tween(300),
        )
        // animateTo suspends until the first step ends, so the return to zero starts only
        // afterwards, and a new call on the same Animatable cancels any running one.
        animateTo(
            targetValue = 0f,
            animationSpec = tween(500, easing = FastOutSlowInEasing),
        )
    }
}
