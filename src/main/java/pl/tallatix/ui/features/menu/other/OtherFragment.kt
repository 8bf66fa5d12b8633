/*
 * Hilt-injected fragment whose Compose content, supplied through the ScreenContent override, is
 * only OtherScreen.
 */
package pl.tallatix.ui.features.menu.other

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OtherFragment : Hilt_OtherFragment() {

    @Composable
    override fun ScreenContent() {
        OtherScreen()
    }
}
