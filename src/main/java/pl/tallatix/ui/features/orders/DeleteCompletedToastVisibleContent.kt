/*
 * Puts the delete toast's stripe, texts and close button into a full-width rounded card inset from
 * the sides and bottom.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import pl.tallatix.ui.theme.Paddings

internal class DeleteCompletedToastVisibleContent(
    private val message: String,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier.fillMaxWidth()
        // This padding also sets the card's elevation, so changing it moves both inset and shadow.
        val padding = Paddings.medium
        val cardModifier = modifier.padding(start = padding, end = padding, bottom = padding)
        // An Int here is a percent of the shorter side: 8 means 8%, not 8 dp.
        val shape = RoundedCornerShape(8)
        Card(
            modifier = cardModifier,
            shape = shape,
            elevation = padding,
        ) {
            DeleteCompletedToastCardContent(message, onClick)()
        }
    }
}
