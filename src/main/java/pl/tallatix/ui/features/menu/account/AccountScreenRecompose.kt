package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.Composable

internal class AccountScreenRecompose(
    private val viewModel: AccountViewModel,
) {
    /**
     * Calls AccountScreen again with the stored view model.
     */
    @Composable
    operator fun invoke() {
        AccountScreen(viewModel)
    }
}
