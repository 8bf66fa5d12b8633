/*
 * Forwards the tab list, current tab, operation state and click callback to Tabs, and passes the
 * state as its errors argument.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.Composable
import com.garlaro.android.arch.ui.OperationState

class TabsContent(
    private val tabs: List<Tab>,
    private val tab: Tab,
    private val state: OperationState<*>,
    private val onTabClick: (Tab) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() =
        Tabs(
            list = tabs,
            tab = tab,
            errors = state,
            onTabClick = onTabClick
        )
}
