/*
 * Holds one shared composable lambda that calls PicPlaceholder with its default arguments and no
 * size modifier.
 */
package pl.tallatix.ui.features.search.destination

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal class `ComposableSingletons$SearchDestinationsRowKt` {
    companion object {
        val lambda: @Composable () -> Unit = {
            pl.tallatix.ui.utils.PicPlaceholder()
        }
    }
}
