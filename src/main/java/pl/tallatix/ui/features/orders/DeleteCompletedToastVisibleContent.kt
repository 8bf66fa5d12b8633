package pl.tallatix.ui.features.orders

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import pl.tallatix.ui.theme.Paddings

internal class DeleteCompletedToastVisibleContent(
    private val changed: Int,
    private val message: String,
    private val onClick: () -> Unit
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, flags: Int) {
        val modifier = SizeKt.e(Modifier, 1.0f)
        val padding = Paddings.medium
        val cardModifier = PaddingKt.j(modifier, padding, 0.0f, padding, padding, 2)
        val shape = RoundedCornerShapeKt.a(8)
        // The card content is wrapped with the fixed key 1076636924. The key must not change, or
        // the card content loses its remembered state on recomposition.
        CardKt.Card(
            cardModifier,
            shape,
            0L,
            padding,
            ComposableLambdaKt.composableLambda(
                composer,
                1076636924,
                DeleteCompletedToastCardContent(changed, message, onClick)
            ),
            composer,
            1769478,
            28
        )
    }
}
