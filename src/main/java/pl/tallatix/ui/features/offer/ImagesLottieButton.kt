/*
 * Shows the favourite-toggle Lottie animation as a rounded, clickable button. Content loads the
 * composition from a raw resource and remembers one animatable. It hands that same animatable to
 * ImagesLottieProgress, which picks the frame drawn, and to ImagesLottieClickAction, which plays
 * it on click, so the drawn frame follows whatever a click plays. isPrimaryAction decides the
 * resting frame and also which callback and playback direction a click uses.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.model.OfferBasicUI

internal class ImagesLottieButton(
    private val isPrimaryAction: Boolean,
    private val state: OperationState<OfferBasicUI>,
    private val secondaryState: OperationState<*>,
    private val tertiaryState: OperationState<*>,
    private val onPrimary: (OfferBasicUI) -> Unit,
    private val onSecondary: (OfferBasicUI) -> Unit
) {
    @Composable
    fun Content() {
        // Playback launched by a click runs in this scope, which is tied to this composable.
        val scope = rememberCoroutineScope()
        // Loading is asynchronous, and composition.value stays null until the raw resource has
        // been parsed.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_favorite_toggle))
        val animatable = rememberLottieAnimatable()
        // The progress object is remembered per animatable and isPrimaryAction because
        // ImagesLottieProgress copies the flag when it is built; without that key it would keep
        // the old resting frame. RoundedCornerShape(8) rounds each corner by 8 percent.
        LottieAnimation(
            composition = composition.value,
            progress = remember(
                key1 = animatable,
                isPrimaryAction
            ) { ImagesLottieProgress(animatable, isPrimaryAction) },
            modifier = Modifier
                .clip(
                    RoundedCornerShape(8)
                ).clickable(
                    onClick = ImagesLottieClickAction(
                        state = state,
                        secondaryState = secondaryState,
                        tertiaryState = tertiaryState,
                        isPrimaryAction = isPrimaryAction,
                        scope = scope,
                        onPrimary = onPrimary,
                        animatable = animatable,
                        composition = composition,
                        onSecondary = onSecondary
                    )
                )
        )
    }
}
