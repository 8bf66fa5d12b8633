/*
 * Composable function object that renders SkeletonPlaceholder using the modifier fixed at
 * construction, each time it is invoked.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import pl.tallatix.ui.utils.SkeletonPlaceholder

internal class ImagePlaceholderContent(private val modifier: Modifier) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SkeletonPlaceholder(modifier)
    }
}
