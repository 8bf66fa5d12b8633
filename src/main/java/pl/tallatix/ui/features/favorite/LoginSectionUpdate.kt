package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.favorite.model.WishListUI

internal class LoginSectionUpdate(
    private val model: WishListViewModel,
    private val data: WishListUI.LoginData,
) {
    /**
     * Recomposes the login section with the same model and data.
     */
    @Composable
    operator fun invoke() {
        loginSection(
            viewModel = model,
            data = data,
        )
    }
}
