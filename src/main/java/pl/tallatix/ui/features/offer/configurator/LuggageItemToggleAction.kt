/*
 * Applies a luggage item's check or uncheck. It swaps the item's counts between active and saved
 * fields, updates the helper's list of selected items with the item's priced summary, refreshes
 * the room check and shows the bottom sheet. Each toggle stores a timestamp marker that is cleared
 * three seconds later only if no newer toggle replaced it.
 */
package pl.tallatix.ui.features.offer.configurator

import kotlinx.coroutines.delay
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.OfferProductsHelper
import pl.tallatix.ui.features.offer.configurator.products.luggage.model.OfferLuggagePriceUI
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI

internal class LuggageItemToggleAction(
    private val viewModel: OfferConfiguratorViewModel,
    private val scope: CoroutineScope,
    private val operationStates: State<SnapshotStateMap<Any, OperationState<OfferLuggagePriceUI>>>,
    private val productsHelper: OfferProductsHelper,
    private val lastToggleTime: MutableLongState,
    private val sheetState: ModalBottomSheetState,
) : (OfferConfiguratorProductsUI.Luggage.Item, Boolean) -> Unit {
    override fun invoke(item: OfferConfiguratorProductsUI.Luggage.Item, isChecked: Boolean) {
        item.checkedState.value = isChecked
        if (isChecked) {
            // Checking restores the active minimum and count from the saved ones; unchecking saves
            // the active values back, so a later re-check brings them back.
            item.minCount.intValue = item.minSelected.intValue
            item.count.intValue = item.selectedCount.intValue
        } else {
            item.minSelected.intValue = item.minCount.intValue
            item.selectedCount.intValue = item.count.intValue
        }
        // With no state for this key, or a null success value, the helper's list stays unchanged.
        val operationState = operationStates.value[item.getSummary()]
        if (operationState != null) {
            val summary = operationState.getSuccessValue() as OfferLuggagePriceUI?
            if (summary != null) {
                val items = productsHelper.getItems()
                // Every pair with this code is removed before adding, so at most one pair per code
                // remains.
                items.removeIf { it.first.code == item.code }
                if (isChecked) {
                    items.add(Pair(item, summary))
                }
            }
        }
        viewModel.refreshSelectedRoomCheck()
        val timestamp = System.currentTimeMillis()
        lastToggleTime.longValue = timestamp
        // Example: toggles at 1000 and 2500 ms; the first coroutine wakes near 4000, sees 2500 and
        // leaves it, and the second clears it near 5500.
        scope.launch {
            sheetState.show()
            kotlinx.coroutines.delay(3000L)
            // Clear the marker unless a newer toggle has replaced it meanwhile
            if (lastToggleTime.longValue == timestamp) {
                lastToggleTime.longValue = 0L
            }
        }
    }
}
