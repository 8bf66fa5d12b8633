/*
 * Copies each Boolean it receives into the held MutableState, which recomposes its readers when
 * the value changes.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.MutableState

internal class `Screen_2_6_1_1`(
    private val `$state`: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
  public override fun invoke(visible: Boolean) {
    `$state`.value = visible
  }
}
