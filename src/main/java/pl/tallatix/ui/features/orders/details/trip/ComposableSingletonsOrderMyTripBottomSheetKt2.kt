/*
 * Holds one composable invoke function that only draws PicPlaceholder, passing nothing.
 */
package pl.tallatix.ui.features.orders.details.trip

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.PicPlaceholder

internal object ComposableSingletonsOrderMyTripBottomSheetKt2 {

    @Composable
    fun invoke() {
        PicPlaceholder()
    }
}
