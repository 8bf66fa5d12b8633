package pl.tallatix.ui.features.orders

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier

internal class DeleteCompletedToastUpdate(
    private val changed: Int,
    private val defaults: Int,
    private val modifier: Modifier,
    private val message: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean
) : (Composer, Int) -> Unit {
    /**
     * Setting the lowest bit of the changed flags forces deleteCompletedToast to re-run with the
     * captured arguments. The defaults mask is passed through unchanged.
     */
    override fun invoke(composer: Composer, force: Int) {
        deleteCompletedToast(
            RecomposeScopeImplKt.updateChangedFlags(changed or 1),
            defaults,
            composer,
            modifier,
            message,
            onClick,
            enabled
        )
    }
}
