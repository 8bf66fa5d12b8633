package pl.tallatix.ui.features.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import pl.tallatix.ui.utils.skeletonPlaceholder

/**
 * Draws the same full-size skeleton as sectionBoxLambda2, but is a distinct lambda instance.
 */
internal val sectionBoxLambda1: @Composable () -> Unit = {
    skeletonPlaceholder(Modifier.fillMaxSize())
}

internal val sectionBoxLambda2: @Composable () -> Unit = {
    skeletonPlaceholder(Modifier.fillMaxSize())
}
