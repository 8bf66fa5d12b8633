package pl.tallatix.ui.features.offer.ski

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.utils.SkeletonPlaceholder

/**
 * One shared lambda instance; the skeleton fills its slot, clipped to 4dp corners.
 */
internal val skiGuidePlaceholder: @Composable () -> Unit = {
    SkeletonPlaceholder(Modifier.fillMaxSize().clip(RoundedCornerShape(4.dp)))
}
