/*
 * Stores the list's height in dp from its first measured pixel size, so 640 px at density 2
 * becomes 320dp.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

internal class SaleroomsListHeightMeasurer(
  private val density: Density,
  private val height: MutableState<Dp>,
) : (IntSize) -> Unit {
  /**
   * Zero dp stands for "not measured yet", so a first measurement of zero pixels leaves the value
   * open to a later one.
   */
  override fun invoke(size: IntSize) {
    // Only the first measured height is kept
    if (height.value == 0.dp) {
      height.value = with(density) { size.height.toDp() }
    }
  }
}
