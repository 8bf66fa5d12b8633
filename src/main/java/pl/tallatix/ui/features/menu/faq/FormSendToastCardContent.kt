package pl.tallatix.ui.features.menu.faq

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import pl.tallatix.ui.theme.Paddings

/**
 * Places FormSendToastRowContent inside a card and passes onClose and changed on unchanged.
 */
internal class FormSendToastCardContent(private val onClose: () -> Unit, private val changed: Int) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, flags: Int) {
        val modifier = SizeKt.e(Modifier.Companion.c, 1.0f)
        val spacing = Paddings.medium
        // Paddings.medium is used both for the outer padding and as a card argument, and the
        // corner shape uses 8.
        CardKt.a(PaddingKt.j(modifier, spacing, 0.0f, spacing, spacing, 2), RoundedCornerShapeKt.a(8), 0L, spacing,
            ComposableLambdaKt.b(composer, -816939883, FormSendToastRowContent(this.onClose, this.changed)), composer, 1769478,
            28)
    }
}
