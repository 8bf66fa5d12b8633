/*
 * Holds a rating field with its form, index and change callback, and its composable invoke renders
 * RatingField from those stored values.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

internal class RatingFieldComposable(
    private val rating: AddOpinionFormUI.Field.Rating,
    private val ui: AddOpinionFormUI,
    private val index: Int,
    private val onChange: (fieldId: String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        RatingField(rating, ui, index, onChange)
    }
}
