/*
 * Hilt-enabled fragment that supplies ServerScreen as its Compose content by overriding
 * ScreenContent.
 */
package pl.tallatix.ui.features.server

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ServerFragment : Hilt_ServerFragment() {

    @Composable
    override fun ScreenContent() = ServerScreen()
}
