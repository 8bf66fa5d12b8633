/*
 * Collapses a filter row by forcing its shared expansion state to false, so calling it again
 * changes nothing.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.MutableState

class FilterFlatRowCollapseAction(
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedState.value = false
    }
}
