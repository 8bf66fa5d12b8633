/*
 * Builds a callback that stores the chosen order number in state first, then passes it to
 * onSelected.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.runtime.MutableState

fun orderNumberSelectHandler(
    selectedOrderNumber: MutableState<String>,
    onSelected: (String) -> Unit
) = { orderNumber: String ->
    selectedOrderNumber.value = orderNumber
    onSelected(orderNumber)
}
