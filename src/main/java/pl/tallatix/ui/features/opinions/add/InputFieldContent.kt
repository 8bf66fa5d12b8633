/*
 * Wraps a text input field and an index into a composable lambda that draws InputField with them
 * each time it is invoked.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

internal class InputFieldContent(
    private val input: AddOpinionFormUI.Field.Input,
    private val flags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        InputField(
            input = input,
            index = flags,
        )
    }
}
