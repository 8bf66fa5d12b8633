/*
 * Holds a text area field with its form and index, and its composable invoke renders TextAreaField
 * from them.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

internal class TextAreaFieldComposable(
    private val area: AddOpinionFormUI.Field.TextArea,
    private val ui: AddOpinionFormUI,
    private val index: Int,
) {
    @Composable
    operator fun invoke() {
        TextAreaField(area, ui, index)
    }
}
