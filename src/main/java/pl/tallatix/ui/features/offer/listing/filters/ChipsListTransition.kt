/*
 * Defines the transition for swapping whole option lists. The outgoing and incoming lists fade at
 * the same time, each over 500 ms with fast-out-linear-in easing.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import pl.tallatix.domain.features.search.filters.model.FilterOption

internal data object ChipsListTransition : (AnimatedContentTransitionScope<List<FilterOption>>) -> ContentTransform {
    /**
     * Both fades start together and share one duration, so both lists are visible during the 500
     * ms crossfade.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<List<FilterOption>>,
    ): ContentTransform = fadeIn(animationSpec = tween(durationMillis = 500, easing = FastOutLinearInEasing)) togetherWith
        fadeOut(animationSpec = tween(durationMillis = 500, easing = FastOutLinearInEasing))
}
