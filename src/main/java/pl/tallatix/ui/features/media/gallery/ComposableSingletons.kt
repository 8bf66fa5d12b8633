/*
 * Shared composable lambdas held in one object, so every caller reuses the same back icon and
 * full-size skeleton placeholder instances.
 */
package pl.tallatix.ui.features.media.gallery

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import pl.tallatix.R
import pl.tallatix.ui.utils.SkeletonPlaceholder

object ComposableSingletons {

    /**
     * A null content description marks the icon as decorative for accessibility services.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null
        )
    }

    val imagePlaceholder: @Composable () -> Unit = {
        SkeletonPlaceholder(modifier = Modifier.fillMaxSize())
    }
}
