/*
 * Binds one view model to OrderDetailsScreen, so the call becomes a composable lambda object.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.Composable

class OrderDetailsScreenContent(
    private val viewModel: OrderDetailsViewModel,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() =
        OrderDetailsScreen(viewModel)
}
