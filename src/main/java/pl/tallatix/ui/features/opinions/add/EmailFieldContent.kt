/*
 * Wraps an email field and an index into a composable lambda that draws EmailField with them each
 * time it is invoked.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

internal class EmailFieldContent(
    private val email: AddOpinionFormUI.Field.Email,
    private val flags: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EmailField(
            email = email,
            index = flags
        )
    }
}
