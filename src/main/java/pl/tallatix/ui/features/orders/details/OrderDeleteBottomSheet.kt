package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.orders.OrderDeleteModalBottomSheet

/**
 * Asks whether to remove the order from the account; the sheet closes either way.
 */
@Composable
internal fun OrderDeleteBottomSheet(
    hide: () -> Unit,
    deleteRequest: () -> Unit,
) {
    OrderDeleteModalBottomSheet(
        onDeleteClick = {
            hide()
            deleteRequest()
        },
        onClose = hide,
    )
}
