/*
 * Creates a fresh Compose state for the order bottom sheet, starting at null so no sheet is shown.
 */
package pl.tallatix.ui.features.orders.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object BottomSheetTypeInitializer : () -> MutableState<OrderBottomSheet?> {

    override fun invoke(): MutableState<OrderBottomSheet?> =
        mutableStateOf(null)
}
