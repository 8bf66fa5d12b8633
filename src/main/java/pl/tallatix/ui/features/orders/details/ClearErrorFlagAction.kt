/*
 * Click callback that resets a shared Boolean state to false.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.MutableState

internal class ClearErrorFlagAction(private val state: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    state.value = false
  }
}
