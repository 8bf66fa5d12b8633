/*
 * Composable function object that builds the order details title bar from a string resource, a
 * back action and, once the order has loaded, a menu icon. It reads the shared operation state and
 * toggles the menuExpanded state that it shares with its caller.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.garlaro.android.arch.ui.OperationState
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.features.orders.details.model.OrderDetailsUI
import pl.tallatix.ui.widgets.TrailingIcon
import pl.tallatix.ui.widgets.WAKTitleBar

internal class TitleBarContent(private val viewModel: OrderDetailsViewModel, private val operationState: State<OperationState<OrderDetailsUI>>, private val menuExpanded: MutableState<Boolean>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The back click delegates to the view model's navigationDispatcher.
        WAKTitleBar(
            title = stringResource(id = R.string.order_details_title),
            trailingIcons = operationState.value.successValue?.let {
                listOf(
                    TrailingIcon(
                        ImageVector.vectorResource(id = R.drawable.icon_menu_24),
                        onClick = { menuExpanded.value = !menuExpanded.value }
                    )
                ).toImmutableList()
            },
            onBackClick = { viewModel.navigationDispatcher.navigateBack() }
        )
    }
}
