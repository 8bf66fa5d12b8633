/*
 * Provides a single composable invoke function whose whole output is PicPlaceholder.
 */
package pl.tallatix.ui.features.orders.details.trip

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.PicPlaceholder

internal object ComposableSingletonsOrderMyTripBottomSheetKt3 {

    @Composable
    fun invoke() {
        PicPlaceholder()
    }
}
