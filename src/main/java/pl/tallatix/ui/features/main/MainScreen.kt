package pl.tallatix.ui.features.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import pl.tallatix.ui.utils.skeletonPlaceholder

/**
 * Private to this file; fills all available space with a skeleton.
 */
private val screenLambda: @Composable () -> Unit = {
    skeletonPlaceholder(Modifier.fillMaxSize())
}
