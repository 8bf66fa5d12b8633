/*
 * Hosts PrivacyScreen as the Compose content of a Hilt-injected fragment.
 */
package pl.tallatix.ui.features.menu.privacy

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivacyFragment : Hilt_PrivacyFragment() {
    @Composable
    override fun ScreenContent() {
        PrivacyScreen()
    }
}
