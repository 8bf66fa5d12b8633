/*
 * Handles a transport choice, null included: only a value different from the current one is passed
 * to the view model and sets the shared visibility flag to true.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class `Screen_2_5_2`(
    private val `$viewModel`: OfferConfiguratorVariantsViewModel,
    private val `$selectedTransportState`: State<Int?>,
    private val `$sheetVisibleState`: MutableState<Boolean>,
) : Function1<Int?, Unit> {
  public override fun invoke(it: Int?) {
    if (`$selectedTransportState`.value != it) {
      `$viewModel`.onTransportChanged(it)
      `$sheetVisibleState`.value = true
    }
  }
}
