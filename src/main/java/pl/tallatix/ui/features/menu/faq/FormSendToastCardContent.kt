package pl.tallatix.ui.features.menu.faq

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import pl.tallatix.ui.theme.Paddings

/**
 * Places FormSendToastRowContent inside a card and passes onClose on unchanged.
 */
internal class FormSendToastCardContent(private val onClose: () -> Unit) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        val spacing = Paddings.medium
        // Paddings.medium is used both for the outer padding and as the card's elevation, and the
        // corner shape uses 8.
        Card(
            modifier = Modifier.fillMaxWidth().padding(start = spacing, end = spacing, bottom = spacing),
            shape = RoundedCornerShape(8),
            elevation = spacing,
        ) {
            FormSendToastRowContent(onClose)()
        }
    }
}
