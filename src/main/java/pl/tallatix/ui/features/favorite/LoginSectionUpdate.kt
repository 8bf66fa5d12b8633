package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import pl.tallatix.ui.features.favorite.model.WishListUI

internal class LoginSectionUpdate(
    private val model: WishListViewModel,
    private val data: WishListUI.LoginData,
    private val changed: Int,
) {
    /**
     * Recomposes LoginSection with the same model and data. The second argument is unused, and the
     * stored flags get their lowest bit set.
     */
    operator fun invoke(composer: Composer, ignored: Int) {
        LoginSection(
            model = model,
            data = data,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
        )
    }
}
