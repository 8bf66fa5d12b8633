/*
 * Returns a composable lambda that renders OrderNumberField with the given field, form model and
 * offer id.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

@Composable
internal inline fun OrderNumberFieldRestart(
    number: AddOpinionFormUI.Field.OrderNumber,
    ui: AddOpinionFormUI,
    offerId: Int,
): @Composable () -> Unit = {
    OrderNumberField(
        number,
        ui,
        offerId,
    )
}
