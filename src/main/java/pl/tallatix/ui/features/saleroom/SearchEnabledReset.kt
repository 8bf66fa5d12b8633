/*
 * Collapses the expanded state by setting it to false each time it is invoked.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.MutableState

class SearchEnabledReset(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        expanded.value = false
    }
}
