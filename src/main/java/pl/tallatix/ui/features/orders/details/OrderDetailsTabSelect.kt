/*
 * Writes the chosen tab into the shared tab state, so its readers recompose.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.MutableState

internal class OrderDetailsTabSelect(
    private val tabState: MutableState<Tab>,
) : Function1<Tab, Unit> {

    override fun invoke(tab: Tab) {
        tabState.value = tab
    }
}
