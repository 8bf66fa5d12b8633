/*
 * Holds the composable placeholder lambdas for the map bottom sheet's two images, each filling its
 * whole space with a skeleton placeholder.
 */
package pl.tallatix.ui.features.offer.map

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import pl.tallatix.ui.utils.SkeletonPlaceholder

internal val bottomSheetImagePlaceholder: @Composable () -> Unit = {
    SkeletonPlaceholder(Modifier.fillMaxSize())
}

internal val bottomSheetSecondImagePlaceholder: @Composable () -> Unit = {
    SkeletonPlaceholder(Modifier.fillMaxSize())
}
