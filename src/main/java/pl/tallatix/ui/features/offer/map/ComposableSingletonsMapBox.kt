/*
 * Holds the composable placeholder lambda that MapBox passes to its map preview image, drawing a
 * full-size skeleton.
 */
package pl.tallatix.ui.features.offer.map

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import pl.tallatix.ui.utils.SkeletonPlaceholder

internal val mapBoxImagePlaceholder: @Composable () -> Unit = {
    SkeletonPlaceholder(Modifier.fillMaxSize())
}
