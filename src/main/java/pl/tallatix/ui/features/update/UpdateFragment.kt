/*
 * A Hilt-injected fragment that shows UpdateScreen as its Compose screen content.
 */
package pl.tallatix.ui.features.update

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UpdateFragment : Hilt_UpdateFragment() {
    @Composable
    override fun ScreenContent() {
        UpdateScreen()
    }
}
