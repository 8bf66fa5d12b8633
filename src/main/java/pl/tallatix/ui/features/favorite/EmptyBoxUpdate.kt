package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class EmptyBoxUpdate(
    private val action: () -> Unit,
    private val changed: Int,
) {
    /**
     * Re-runs EmptyBox with the stored action, setting the lowest changed bit.
     */
    operator fun invoke(composer: Composer, ignored: Int) {
        EmptyBox(action, composer, updateChangedFlags(changed or 1))
    }
}
