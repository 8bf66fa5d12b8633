package pl.tallatix.ui.features.menu.faq

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier

/**
 * Runs FaqScreenKt.FormSendToast again with the arguments captured from the last call.
 */
internal class FormSendToastRecomposer(private val modifier: Modifier, private val visible: Boolean, private val onClose: () -> Unit, private val changed: Int, private val defaults: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The lowest bit of changed is set before RecomposeScopeImplKt.a (e.g. 4 becomes 5). The
        // incoming flags are not read.
        FaqScreenKt.FormSendToast(this.modifier, this.visible, this.onClose, composer, RecomposeScopeImplKt.a(this.changed or 1), this.defaults)
    }
}
