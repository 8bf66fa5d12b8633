package pl.tallatix.ui.features.orders

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.orders.model.OrdersUI

internal class AddOrderButtonContent(
    private val ui: OrdersUI,
    private val onClick: () -> Unit,
    private val enabled: Boolean
) {
    /**
     * Shows the add-order button again with the captured arguments.
     */
    @Composable
    operator fun invoke() {
        AddOrderButton(ui, onClick, enabled)
    }
}
