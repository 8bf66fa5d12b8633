/*
 * Wraps a date field, the whole form and the field's index into a composable lambda that draws
 * DateField with those same three values each time it is invoked.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

internal class DateFieldContent(
    private val date: AddOpinionFormUI.Field.Date,
    private val formUi: AddOpinionFormUI,
    private val index: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DateField(
            date = date,
            ui = formUi,
            index = index
        )
    }
}
