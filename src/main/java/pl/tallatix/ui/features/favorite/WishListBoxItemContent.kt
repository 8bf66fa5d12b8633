/*
 * Supplies a lazy-list item body that shows the login section, built from the view model and the
 * UI state's loginData.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.favorite.model.WishListUI

internal class WishListBoxItemContent(
    private val model: WishListViewModel,
    private val ui: WishListUI,
) {
    @Composable
    fun LazyItemScope.Content() {
        loginSection(viewModel = model, data = ui.loginData)
    }
}
