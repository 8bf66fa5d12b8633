/*
 * Adds a single delete-order item to a dropdown menu column. Choosing it closes the menu by
 * clearing the shared visibility flag and records the delete-order sheet as the selected sheet. It
 * then shows the screen's modal bottom sheet in the given coroutine scope.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.R

@Suppress("FunctionName")
@Composable
internal fun ColumnScope.OrderActionsMenu(
    coroutineScope: CoroutineScope,
    isVisible: MutableState<Boolean>,
    selectedSheet: MutableState<OrderBottomSheet?>,
    screenStates: AppScreenStates,
) {
    // The sheet choice is set synchronously before the launched show runs, so the sheet opens with
    // delete content. A null sheet state makes the launch do nothing.
    DropdownMenuItem(
        onClick = {
            isVisible.value = false
            selectedSheet.value = OrderBottomSheet.DeleteOrder
            coroutineScope.launch { screenStates.modalBottomSheetState?.show() }
        }
    ) {
        Icon(painterResource(R.drawable.trash), null)
        Text(text = stringResource(R.string.orders_details_menu_item_delete_order))
    }
}
