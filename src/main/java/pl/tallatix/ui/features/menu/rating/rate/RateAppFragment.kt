/*
 * Hosts RateAppScreen as the Compose content of a Hilt-injected fragment.
 */
package pl.tallatix.ui.features.menu.rating.rate

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RateAppFragment : Hilt_RateAppFragment() {

    @Composable
    override fun ScreenContent() {
        RateAppScreen()
    }
}
