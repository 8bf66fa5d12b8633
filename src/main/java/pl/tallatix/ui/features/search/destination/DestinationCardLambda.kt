/*
 * Holds one composable lambda that draws PicPlaceholder as a fixed 20 dp square.
 */
package pl.tallatix.ui.features.search.destination

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint")
internal class `ComposableSingletons$DestinationCardKt` {
    companion object {
        /**
         * It is initialized once with the companion, so every reference reuses this same instance.
         */
        val lambda: @Composable () -> Unit = {
            pl.tallatix.ui.utils.PicPlaceholder(
                modifier = Modifier.size(20.dp),
            )
        }
    }
}
