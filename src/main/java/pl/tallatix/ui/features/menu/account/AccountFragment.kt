/*
 * Hosts the account screen in a fragment, drawing AccountScreen as its Compose content.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

/**
 * Lets Hilt inject dependencies into this fragment.
 */
@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment() {
    @Composable
    override fun ScreenContent() {
        AccountScreen()
    }
}
