/*
 * Click handler that clears isPlaying and then launches the 115-to-180 clip in the given scope
 * without waiting for it. isPlaying is set before the coroutine starts, so readers see false at
 * once even while the clip is still running.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.MutableState
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StartForwardAnimation(
    private val scope: CoroutineScope,
    private val isPlaying: MutableState<Boolean>,
    private val animatable: LottieAnimatable,
    private val composition: LottieCompositionResult,
) : () -> Unit {
    override operator fun invoke() {
        isPlaying.value = false
        scope.launch {
            PlayAnimationForward(animatable = animatable, composition = composition)()
        }
    }
}
