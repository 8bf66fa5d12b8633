/*
 * Briefly enlarges a scale animation after a successful add to favorites.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.delay

internal suspend fun pulseOnFavorite(
    pulseScale: Animatable<Float, AnimationVector1D>,
    addState: State<OperationState<*>>,
    countState: State<Int>,
) {
    // The pulse runs only when the add succeeded and the count is above zero.
    if (addState.value !is OperationState.Success || countState.value <= 0) return
    // The scale grows to 2x, holds for 500ms and then returns to 1x, so one pulse takes at least
    // half a second.
    pulseScale.animateTo(2f)
    delay(500)
    pulseScale.animateTo(1f)
}
