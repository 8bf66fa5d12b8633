/*
 * Converts a measured pixel size to dp, adds a fixed 8 dp and stores the result in the shared Dp
 * state.
 */
package pl.tallatix.ui.features.offer.listing

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class OfferListingDpAction(
    private val context: Context,
    private val dpState: MutableState<Dp>
) : (Int) -> Unit {
    override fun invoke(sizePx: Int) {
        // For example, 84 px at density 2.0 gives 42 + 8 = 50 dp.
        val dp = (sizePx/ context.resources.displayMetrics.density) + 8 // 8.dp
        dpState.value = dp.dp
    }
}
