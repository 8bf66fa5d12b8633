package pl.tallatix.ui.features.menu.faq

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Runs FormSendToast again with the arguments captured from the last call.
 */
internal class FormSendToastRecomposer(private val modifier: Modifier, private val visible: Boolean, private val onClose: () -> Unit) {
    @Composable
    operator fun invoke() {
        FormSendToast(this.modifier, this.visible, this.onClose)
    }
}
