/*
 * Supplies the transition used when the expand/collapse button label changes: a plain fade-in
 * played together with a fade-out, using default timings.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

internal data object ChipsListEmptyTransition : (AnimatedContentTransitionScope<String>) -> ContentTransform {
    /**
     * The scope is ignored, so every label change gets the same transform.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<String>,
    ): ContentTransform = fadeIn() togetherWith fadeOut()
}
