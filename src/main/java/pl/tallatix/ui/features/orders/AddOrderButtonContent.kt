package pl.tallatix.ui.features.orders

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import pl.tallatix.ui.features.orders.model.OrdersUI

internal class AddOrderButtonContent(
    private val ui: OrdersUI,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Setting the lowest bit of the changed flags forces addOrderButton to run again with the
        // captured arguments instead of skipping. The force argument is not read.
        addOrderButton(ui, onClick, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
    }
}
