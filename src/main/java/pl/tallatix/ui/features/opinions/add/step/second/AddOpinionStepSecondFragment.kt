/*
 * Hosts the second add-opinion step as a Hilt-injected fragment whose screen content is the
 * Compose AddOpinionStepSecondScreen.
 */
package pl.tallatix.ui.features.opinions.add.step.second

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddOpinionStepSecondFragment : Hilt_AddOpinionStepSecondFragment() {

    @Composable
    override fun ScreenContent() = AddOpinionStepSecondScreen()
}
