/*
 * Holds one composable invoke function that draws PicPlaceholder with no arguments.
 */
package pl.tallatix.ui.features.orders.details.trip

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.PicPlaceholder

internal object ComposableSingletonsOrderMyTripBottomSheetKt1 {

    @Composable
    fun invoke() {
        PicPlaceholder()
    }
}
