/*
 * Click handler that flips isPlaying and launches PlayAnimationBackward in the given scope. The
 * launched clip is the same whatever the new isPlaying value is, and it is skipped when the
 * animatable's progress is already 1f.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.MutableState
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ToggleAnimation(
    private val scope: CoroutineScope,
    private val isPlaying: MutableState<Boolean>,
    private val animatable: LottieAnimatable,
    private val composition: LottieCompositionResult,
) : () -> Unit {
    override operator fun invoke() {
        isPlaying.value = !isPlaying.value
        scope.launch {
            PlayAnimationBackward(animatable = animatable, composition = composition)()
        }
    }
}
