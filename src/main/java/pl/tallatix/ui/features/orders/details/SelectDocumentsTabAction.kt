/*
 * Click callback that switches the shared tab state to the documents tab.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.MutableState

internal class SelectDocumentsTabAction(private val state: MutableState<Tab>) : () -> Unit {
  override fun invoke() {
    state.value = Tab.DOCUMENTS
  }
}
