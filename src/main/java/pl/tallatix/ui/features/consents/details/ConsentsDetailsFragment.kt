package pl.tallatix.ui.features.consents.details

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

/**
 * A switch per consent and an accept button; Hilt_ConsentsDetailsFragment injects it.
 */
@AndroidEntryPoint
class ConsentsDetailsFragment : Hilt_ConsentsDetailsFragment() {
    @Composable
    override fun ScreenContent() {
        ConsentsDetailsScreen()
    }
}
